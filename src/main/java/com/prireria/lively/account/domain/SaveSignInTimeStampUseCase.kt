/*
 * Stores the current moment as the sign-in time stamp. It then returns the value read back from
 * the store rather than the one it just built.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.account.data.manager.AccountRepository
import java.util.Calendar
import javax.inject.Inject

class SaveSignInTimeStampUseCase
@Inject
constructor(private val repository: AccountRepository) {
    suspend operator fun invoke(): String {
        // save time stamp.
        repository.saveStringPreferences(
            SIGN_IN_TIME_STAMP,
            getTimesTamp()
        )
        // Get from datastore
        return repository.getStringPreferences(SIGN_IN_TIME_STAMP)
    }

    private fun getTimesTamp(): String {
        // Milliseconds since the epoch as a decimal string, the form that TokenLimitTime parses
        // with toLong.
        val today = Calendar.getInstance().time.time.toString()
        return today
    }

    companion object {
        const val SIGN_IN_TIME_STAMP = "SignInTimeStamp"
    }
}
