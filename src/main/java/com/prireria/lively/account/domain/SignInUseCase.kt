/*
 * Sends the sign-in request through the repository. On failure it replaces the server message with
 * a local string resource and keeps the status code; any other result is returned as it came.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.R
import com.prireria.lively.account.data.manager.AccountRepository
import com.prireria.lively.account.data.model.SignInRequest
import com.prireria.lively.account.data.utils.ErrorText
import com.prireria.lively.account.data.utils.Resource
import javax.inject.Inject

class SignInUseCase
@Inject
constructor(private val repository: AccountRepository) {

    suspend operator fun invoke(user: SignInRequest): Resource<*> {
        val result = repository.accountSignIn(user)
        if (result is Resource.Error) {
            val errorText =
                getErrorText(result.code, result.message.toString())
            return Resource.Error(ErrorText.LocalError(errorText), result.code)
        }
        return result
    }

    // Only a 400 whose message contains INVALID_USER maps to the invalid-user text. Any other
    // message, any other code, or a null code maps to the unknown error.
    private fun getErrorText(errorCode: Int?, errorMessage: String): Int {
        return when (errorCode) {
            400 -> {
                if (errorMessage.contains(INVALID_USER)) {
                    return R.string.account_info_invalid_user
                }
                return R.string.unknown_error
            }
            else -> R.string.unknown_error
        }
    }

    companion object {
        private const val INVALID_USER = "Invalid username"
    }
}
