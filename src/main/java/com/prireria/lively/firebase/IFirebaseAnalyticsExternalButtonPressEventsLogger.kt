package com.prireria.lively.firebase

/**
 * Every method has an empty default body, so an implementer overrides only the button events it
 * records and the rest do nothing.
 */
interface IFirebaseAnalyticsExternalButtonPressEventsLogger {

    /**
     * Short External Button Press On Navigation screen.
     */
    fun logExternalButtonPressNavigationShort() {}

    /**
     * Long External Button Press On Navigation screen.
     */
    fun logExternalButtonPressNavigationLong() {}

    /**
     * Short External Button Press On Lock Screen screen.
     */
    fun logExternalButtonPressLockscreenShort() {}

    /**
     * Long External Button Press On Lock Screen screen.
     */
    fun logExternalButtonPressLockscreenLong() {}

    fun logConfirmationScreenPlaceCall() {}

    fun logConfirmationScreenCancelCall() {}
}
