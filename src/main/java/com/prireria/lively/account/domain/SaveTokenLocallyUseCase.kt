/*
 * Persists the access token and its expires_in value from a sign-in response. The Get use cases
 * and SignOutUseCase reuse the same keys.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.account.data.manager.AccountRepository
import com.prireria.lively.account.data.model.SignInResponse
import javax.inject.Inject
import timber.log.Timber

class SaveTokenLocallyUseCase
@Inject
constructor(private val repository: AccountRepository) {
    suspend operator fun invoke(signInResponse: SignInResponse) {
        repository.saveStringPreferences(
            ACCOUNT_SIGN_IN_TOKEN,
            signInResponse.access_token
        )
        repository.saveStringPreferences(
            ACCOUNT_SIGN_IN_TOKEN_EXPIRATION,
            signInResponse.expires_in
        )
        // Reads the token back and logs only whether it is non-empty, so the log confirms the
        // write without printing the token itself.
        val token = repository.getStringPreferences(ACCOUNT_SIGN_IN_TOKEN)
        Timber.d("localDataStore::: token stored: ${token.isNotEmpty()}")
    }

    companion object {
        const val ACCOUNT_SIGN_IN_TOKEN = "account_sign_in_token"
        const val ACCOUNT_SIGN_IN_TOKEN_EXPIRATION = "account_sign_in_token_expiration"
    }
}
