package com.prireria.lively.firebase

interface IFirebaseAnalyticsScreenViewLogger {

    /**
     * Logs a screen_view analytics event.
     *
     * @param screenName Name of the activity or fragment.
     */
    fun logScreenView(screenName: String) {}

    /**
     * Kept apart from logScreenView; both do nothing unless overridden.
     */
    fun logOnboardingScreenView(screenName: String) {}
}
