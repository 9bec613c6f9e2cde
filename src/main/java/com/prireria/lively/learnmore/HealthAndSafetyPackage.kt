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
        packagePrice = "$24.99",
        packageDescription = "per month",
        benefitTitle = listOf(
            "Urgent Response",
            "Lively Link"
        ))

    /**
     * Create Object of  livelyPackages Premium.
     */
    private val premium = LivelyPackageInfo(
        packageName = "Premium",
        packagePrice = "$34.99",
        packageDescription = "per month",
        benefitTitle = listOf(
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
