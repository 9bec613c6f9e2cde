/*
 * Decides whether a saved sign-in is still current: invoke rejects an empty sign-in time, and
 * validToken adds the expiry seconds (or a one-hour default) to the sign-in epoch milliseconds and
 * compares the result with now.
 */
package com.prireria.lively.account.domain

import java.util.Calendar

import javax.inject.Inject

/**
 * Token Validation
 * Check if the token is valid
 */
class TokenValidation @Inject constructor(){
    operator fun invoke(signInTime: String, expiresIn: String): Boolean {
        return when{
            signInTime.isEmpty() -> false
            else -> validToken(signInTime, expiresIn)
        }
    }

    private fun validToken(signInTime: String, expiresIn: String): Boolean {
        val now = Calendar.getInstance().time.time
        val expirationTime = if (expiresIn.isNotEmpty())
            // Example: expiresIn "3600" gives 3541 seconds, so the token counts as expired 59
            // seconds early.
            expiresIn.toInt() - SIGN_OUT_TIME_SECONDS else DEFAULT_SIGN_OUT_TIME

        val cal = Calendar.getInstance()
        cal.timeInMillis = signInTime.toLong()
        cal.add(Calendar.SECOND, expirationTime)

        return now <= cal.time.time
    }

    companion object {
        const val DEFAULT_SIGN_OUT_TIME = 3600
        const val SIGN_OUT_TIME_SECONDS = 59
        const val SIGN_OUT_TIMER = "SignOutTimer"
    }
}
