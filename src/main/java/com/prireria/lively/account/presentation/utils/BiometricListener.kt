/*
 * Callbacks reporting the ciphertext and IV to store, a finished biometric sign-in, or a failed
 * attempt.
 */
package com.prireria.lively.account.presentation.utils

import androidx.biometric.BiometricPrompt

interface BiometricListener {
    fun onEncryptSave(encryptKey: String, iv: String)
    fun onSuccess(result: BiometricPrompt.AuthenticationResult,
                  decryptedString: String,isEncrypted: Boolean)
    fun onFailed()
}
