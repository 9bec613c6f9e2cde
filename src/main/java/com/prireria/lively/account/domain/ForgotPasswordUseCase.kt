/*
 * Requests a password reset for an email through the repository and rewrites any failure into a
 * local string resource. Successful results pass through unchanged, while errors keep their status
 * code but lose the server message.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.R
import com.prireria.lively.account.data.manager.AccountRepository
import com.prireria.lively.account.data.model.forgotpassword.ForgotPasswordResponse
import com.prireria.lively.account.data.utils.ErrorText
import com.prireria.lively.account.data.utils.Resource
import javax.inject.Inject

class ForgotPasswordUseCase
@Inject
constructor(private val repository: AccountRepository) {

    suspend operator fun invoke(email: String): Resource<ForgotPasswordResponse> {
        val result = repository.onForgotPassword(email)
        if (result is Resource.Error) {
            val errorText =
                getErrorText(result.code, result.message.toString())
            return Resource.Error(ErrorText.LocalError(errorText), result.code)
        }
        return result
    }

    // A 404 whose message contains NOT_FOUND maps to the invalid-user text. Any other code, a null
    // code, or a 404 with a different message gives the generic unknown error.
    private fun getErrorText(errorCode: Int?, errorMessage: String): Int {
        return when (errorCode) {
            404 -> {
                if (errorMessage.contains(NOT_FOUND)) {
                    return R.string.account_forgot_password_invalid_user
                }
                return R.string.unknown_error
            }
            else -> R.string.unknown_error
        }
    }

    companion object {
        private const val NOT_FOUND = "Not Found"
    }
}
