/*
 * Holds the Keystore alias and the AES/CBC/PKCS7 settings used both to generate the key and to
 * build the Cipher, so TRANSFORMATION must agree with BLOCK_MODE, PADDING and ALGORITHM.
 */
package com.prireria.lively.account.presentation.utils

import android.security.keystore.KeyProperties

class Constants {
    companion object {
        const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
        const val KEY_NAME = "secret.lively_account/2023"
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
        const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
        const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    }
}
