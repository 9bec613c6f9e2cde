/*
 * Returns the access token string saved by SaveTokenLocallyUseCase, read from preferences under
 * that class's token key.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.account.data.manager.AccountRepository
import javax.inject.Inject

class GetTokenLocallyUseCase
@Inject
constructor(private val repository: AccountRepository) {
    suspend operator fun invoke(): String {
        return repository.getStringPreferences(SaveTokenLocallyUseCase.ACCOUNT_SIGN_IN_TOKEN)
    }
}
