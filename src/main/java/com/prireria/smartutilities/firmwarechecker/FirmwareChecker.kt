package com.prireria.smartutilities.firmwarechecker

import android.os.Build

/**
 * Checks whether the device's firmware supports the launcher's urgent response button,
 * judged by the firmware build time.
 *
 * @return returns true if support, false otherwise.
 */
fun hasLauncherUrgentResponseButton(): Boolean {
    // Build.TIME is in milliseconds since the epoch, so the cutoff is too.
    val targetTimestampForBuild = 1661312473000 // 2022-08-24 03:41:13 UTC
    // Strictly later than the cutoff; a build made at that exact millisecond counts as
    // unsupported.
    val isFirmwareSupporting = Build.TIME > targetTimestampForBuild
    return isFirmwareSupporting
}
