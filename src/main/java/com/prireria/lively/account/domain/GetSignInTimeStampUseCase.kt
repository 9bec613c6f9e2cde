/*
 * Reads back the sign-in time stamp string stored by SaveSignInTimeStampUseCase, sharing its
 * preference key.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.account.data.manager.AccountRepository
import javax.inject.Inject

class GetSignInTimeStampUseCase
@Inject
constructor(private val repository: AccountRepository) {
    suspend operator fun invoke(): String {
        return repository.getStringPreferences(SaveSignInTimeStampUseCase.SIGN_IN_TIME_STAMP)
    }
}
