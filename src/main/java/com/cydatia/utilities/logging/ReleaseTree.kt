package com.cydatia.utilities.logging

import android.util.Log

/**
 * Keeps only Log.WARN and higher priorities, under the given tag.
 */
internal class ReleaseTree(tag: String) : BaseTree(tag, Log.WARN)
