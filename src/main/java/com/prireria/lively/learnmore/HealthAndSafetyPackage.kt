package com.prireria.lively.learnmore

/**
 * HealthAndSafetyPackage holds the Lively packages with their name, price,
 * price description and benefits.
 */
object HealthAndSafetyPackage {

    /**
     * Create Object of  livelyPackages Basic
     */
    private val basic = LivelyPackageInfo(
        packageName = "Basic",
        packageAmount = "$24.99",
        packageDuration = "per month",
        packageServices = listOf(
            "Urgent Response",
            "Lively Link"
        ))

    /**
     * Create Object of  livelyPackages Premium.
     */
    private val premium = LivelyPackageInfo(
        packageName = "Premium",
        packageAmount = "$34.99",
        packageDuration = "per month",
        packageServices = listOf(
            "Urgent Response",
            "Lively Link",
            "Nurse On-Call",
            "Care Advocate"
        ))

    /**
     * Create Object  of  all livelyPackages.
     */
    val all = listOf(basic, premium)
}
