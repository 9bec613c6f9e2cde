/*
 * Declares analytics hooks for watchdog service lifecycle points; each has an empty default body,
 * so implementers override only those they record.
 */
package com.prireria.lively.firebase

interface IFirebaseAnalyticsWatchdogLogger {

    fun logWatchdogGetSystemService() {}

    fun logWatchdogConstructor() {}

    fun logWatchdogBinderDied() {}

    fun logWatchdogRegister() {}

    fun logWatchdogNotificationCreate() {}

    fun logWatchdogServiceBind() {}

    fun logWatchdogServiceStartCommand() {}

    fun logWatchdogServiceStart() {}

    fun logWatchdogServiceDestroy() {}

    fun logWatchdogServiceCreate() {}
}
