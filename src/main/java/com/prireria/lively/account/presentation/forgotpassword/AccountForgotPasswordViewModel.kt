/*
 * Holds the forgot-password screen state in two StateFlows: a Resource for loading and the request
 * outcome, and a Boolean for whether the email passes validation. Callers toggle loading with
 * startLoading and stopLoading, check input with isValidEmail, and submit with onForgotPassword.
 */
package com.prireria.lively.account.presentation.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prireria.lively.account.data.utils.Resource
import com.prireria.lively.account.domain.EmailValidationUseCase
import com.prireria.lively.account.domain.ForgotPasswordUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AccountForgotPasswordViewModel @Inject constructor(
    private val emailValidationUseCase: EmailValidationUseCase,
    private val forgotPasswordUseCase: ForgotPasswordUseCase
) : ViewModel() {

    /**
     * Starts as Loading with null data, which differs from the true or false that startLoading and
     * stopLoading set.
     */
    private val _uiState = MutableStateFlow<Resource<Any?>>(Resource.Loading(null))
    val uiState: StateFlow<Resource<Any?>> = _uiState

    /**
     * False until isValidEmail first runs, so an email that has not been checked counts as
     * invalid.
     */
    private val _emailValidationState = MutableStateFlow<Boolean>(false)
    val emailValidationState: StateFlow<Boolean> = _emailValidationState

    fun startLoading() {
        _uiState.value = Resource.Loading(data = true)
    }

    fun stopLoading() {
        _uiState.value = Resource.Loading(data = false)
    }

    fun isValidEmail(email: String) {
        _emailValidationState.value = emailValidationUseCase.invoke(email)
    }

    fun onForgotPassword(email: String) {
        // start the forgot password flow and launch the forgot password in a new coroutine
        viewModelScope.launch {
            // The use case runs on the IO dispatcher, and MutableStateFlow.value can be set from
            // any thread.
            withContext(context = Dispatchers.IO) {
                val forgotPasswordResult = forgotPasswordUseCase.invoke(email)
                // A Loading result leaves uiState unchanged, so an earlier startLoading stays in
                // effect.
                when (forgotPasswordResult) {
                    is Resource.Error -> {
                        _uiState.value = Resource.Error(
                            message = forgotPasswordResult.message,
                            code = forgotPasswordResult.code
                        )
                    }
                    is Resource.Loading -> Unit
                    is Resource.Success -> {
                        _uiState.value = Resource.Success(data = forgotPasswordResult.data)
                    }
                }
            }
        }
    }

}
