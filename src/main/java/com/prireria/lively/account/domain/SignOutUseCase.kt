/*
 * Signs out by clearing the in-memory sign-in held by RepositoryProvider and removing the timer,
 * time stamp and token preferences. The stored token expiration and the biometrics entries are
 * left in place.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.account.data.manager.AccountRepository
import com.prireria.lively.account.data.manager.RepositoryProvider
import javax.inject.Inject

class SignOutUseCase
@Inject
constructor(private val repository: AccountRepository) {
    // To sign-Out.
    suspend operator fun invoke() {
        RepositoryProvider.signIn = null
        repository.removeStringPreferences("SignOutTimer")
        repository.removeStringPreferences(SaveSignInTimeStampUseCase.SIGN_IN_TIME_STAMP)
        repository.removeStringPreferences(SaveTokenLocallyUseCase.ACCOUNT_SIGN_IN_TOKEN)
    }
}
