package com.prireria.lively.account.domain

import java.util.Calendar
import javax.inject.Inject

class TokenLimitTime
@Inject
constructor() {

    operator fun invoke(
        lastSignedTime: String,
        expiresIn: String
    ): Long {

        return getRemainingTime(lastSignedTime, expiresIn)
    }

    // Milliseconds until renewal, never negative. Example: sign-in 1,000,000, expiresIn "3600",
    // now 2,000,000 gives 1,000,000 + 3,541,000 − 2,000,000 = 2,541,000.
    private fun getRemainingTime(lastSignedTime: String, expiresIn: String): Long {
        // Current Date Time->
        val today = Calendar.getInstance()
        val currentMillis = today.time.time

        // Token Re-New Time.
        val tokenExpiresTime = when (expiresIn.length) {
            // Empty means 3600 s. Otherwise renew 59 s early. Non-numeric text throws
            // NumberFormatException.
            0 -> 3600
            else -> expiresIn.toInt() - 59
        }

        // Start from the last sign-in time.
        today.timeInMillis = lastSignedTime.toLong()

        // Token Expire time -> today
        today.add(Calendar.SECOND, tokenExpiresTime)
        val tokenTime = today.time.time

        // Token expire time - curren time
        val remainingTimeToExpire = tokenTime.minus(currentMillis)

        // A token already past renewal returns 0.
        return when (remainingTimeToExpire) {
            in Long.MIN_VALUE..0 -> 0L
            else -> remainingTimeToExpire
        }
    }
}
