/*
 * Records whether the package named by corePackage is installed: init asks the PackageManager once
 * and stores the answer, set overrides it, and isCoreAvailable reads it, returning false until
 * init or set has run.
 */
package com.prireria.lively.core

import android.content.Context
import android.content.pm.PackageManager

object CoreValidator {
    private const val corePackage = "com.cydatia.core"
    private var cached: Boolean = false

    @Synchronized
    private fun setCached(value: Boolean) {
        cached = value
    }

    @JvmStatic
    fun init(context: Context) {
        var isPackageAvailable = false
        try {
            context.packageManager?.getPackageInfo(corePackage, 0)
            isPackageAvailable = true
        }
        catch (err: PackageManager.NameNotFoundException) {
            // Core package is not installed
        }
        setCached(isPackageAvailable)
    }

    @JvmStatic
    fun set(value: Boolean) {
        setCached(value)
    }

    @JvmStatic
    fun isCoreAvailable(): Boolean {
        return cached
    }
}
