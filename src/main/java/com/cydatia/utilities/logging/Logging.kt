/*
 * Plants one Timber tree: debug mode logs every priority, otherwise only warnings and errors; the
 * context form uses the app label as tag.
 */
package com.cydatia.utilities.logging

import android.content.Context
import kotlin.jvm.JvmStatic
import timber.log.Timber

object Logging {

    @JvmStatic
    fun init(context: Context, debug: Boolean) {
        init(context.getString(context.applicationInfo.labelRes), debug)
    }

    @JvmStatic
    fun init(tag: String, debug: Boolean) {
        Timber.plant(if (debug) DebugTree(tag) else ReleaseTree(tag))
    }
}
