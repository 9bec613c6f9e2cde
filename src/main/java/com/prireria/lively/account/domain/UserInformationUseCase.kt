/*
 * Fetches the account overview from the repository and passes any non-error result through
 * unchanged, but rewraps an error as a local string resource chosen by its code, keeping that
 * code.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.R
import com.prireria.lively.account.data.manager.AccountRepository
import com.prireria.lively.account.data.utils.ErrorText
import com.prireria.lively.account.data.utils.Resource

import javax.inject.Inject

class UserInformationUseCase @Inject constructor(
    private val repository: AccountRepository
) {

    suspend operator fun invoke(
        accountId: String,
        tokenAccount: String,
    ): Resource<Any> {

        val result = repository.accountOverview(accountId, tokenAccount)

       if (result is Resource.Error) {
           val errorText = getErrorText(result.code)
           return Resource.Error(ErrorText.LocalError(errorText), result.code)
        }

        return result
    }

    private fun getErrorText(errorCode: Int?): Int =
        when (errorCode) {
            // Only 401 gets a specific message; any other code, including null, falls back to the
            // unknown-error text.
            401 -> R.string.account_info_invalid_user
            else -> R.string.unknown_error
        }
}
