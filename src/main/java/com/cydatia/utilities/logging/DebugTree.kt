/*
 * Passes every priority from Log.VERBOSE up, under the given tag.
 */
package com.cydatia.utilities.logging

import android.util.Log

internal class DebugTree(tag: String) : BaseTree(tag, Log.VERBOSE)
