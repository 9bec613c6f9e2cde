/*
 * Holds one package's name, amount, duration and optional service list for display.
 */
package com.prireria.lively.learnmore

data class LivelyPackageInfo(
        val packageName: String,
        val packageAmount: String,
        val packageDuration: String,
        val packageServices: List<String>?
)
