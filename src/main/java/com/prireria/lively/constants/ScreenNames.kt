/*
 * Holds the screen names as compile-time string constants, so every user of a screen name shares
 * one spelling.
 */
package com.prireria.lively.constants

object ScreenNames {
    const val HOME_SCREEN_NAME = "home"
    const val TERMS_AND_CONDITIONS_SCREEN_NAME = "terms_of_use"
    const val WELCOME_SCREEN_NAME = "welcome"
    const val PERMISSIONS_SCREEN_NAME = "permissions"
    const val ENTER_PHONE_NUMBER_SCREEN_NAME = "enter_number"
    const val ONE_TIME_CODE_SCREEN_NAME = "confirm_code"
    const val CONFIRM_ACCOUNT_SCREEN_NAME = "confirm_account"
    const val EDIT_ACCOUNT_SCREEN_NAME = "edit_account"
    const val EDUCATE_TEST_CALL_SCREEN_NAME = "educate_test_call"
    const val CANCEL_TEST_CALL_SCREEN_NAME = "cancel_test_call"
    const val TEST_CALL_SCREEN_NAME = "test_call"
    const val TAP_FIVE_STAR_SCREEN_NAME = "tap_5star"
    const val COMPLETE_SCREEN_NAME = "complete"

    /**
     * None of the names above includes this prefix, so a prefixed name is built by joining
     * strings; for example, ONBOARDING_PREFIX + WELCOME_SCREEN_NAME gives "onboarding_welcome".
     */
    const val ONBOARDING_PREFIX = "onboarding_"
}
