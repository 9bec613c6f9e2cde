package com.prireria.lively.account.domain

import android.util.Patterns

/**
 * Checks that an e-mail address is well formed (Android's e-mail address pattern).
 */
class EmailValidationUseCase {
    operator fun invoke(email: String): Boolean =
        email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
