/*
 * Sets up both logging facilities before the application's onCreate runs, naming one by package
 * name.
 */
package com.prireria.lively

import android.content.Context

import com.cydatia.utilities.logging.Logging
import com.prireria.logging.Log

class LogInitializer : ApplicationInitializer() {
    override fun onBeforeApplicationOnCreate(context: Context) {
        Log.createInstance(context.packageName)

        Logging.init("lively", false)
    }
}
