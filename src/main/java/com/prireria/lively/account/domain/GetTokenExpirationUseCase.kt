/*
 * Reads the token expiration value that SaveTokenLocallyUseCase wrote, using that class's key so
 * both stay in step.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.account.data.manager.AccountRepository
import javax.inject.Inject

class GetTokenExpirationUseCase
@Inject
constructor(private val repository: AccountRepository) {
    suspend operator fun invoke(): String {
        return repository
            .getStringPreferences(SaveTokenLocallyUseCase.ACCOUNT_SIGN_IN_TOKEN_EXPIRATION)
    }
}
