/*
 * Encrypts a string with an AES key kept in the Android Keystore and ties its use to a
 * BiometricPrompt. In encrypt mode, showBiometricDialog encrypts keys straight away. After
 * authentication, it hands the Base64 ciphertext and the cipher's IV to the listener for storage.
 * In decrypt mode, it sets up the cipher with the stored IV and decrypts the stored ciphertext
 * only once authentication succeeds. One Cipher serves both modes and the prompt's CryptoObject,
 * and the mode flag and ciphertext sit in fields that the callback reads, so each prompt should
 * finish before the next call.
 */
package com.prireria.lively.account.presentation.utils

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.prireria.lively.R
import com.prireria.lively.account.presentation.signin.AccountSignInActivity
import com.prireria.lively.account.presentation.utils.Constants.Companion.ALGORITHM
import com.prireria.lively.account.presentation.utils.Constants.Companion.ANDROID_KEY_STORE
import com.prireria.lively.account.presentation.utils.Constants.Companion.BLOCK_MODE
import com.prireria.lively.account.presentation.utils.Constants.Companion.KEY_NAME
import com.prireria.lively.account.presentation.utils.Constants.Companion.PADDING
import com.prireria.lively.account.presentation.utils.Constants.Companion.TRANSFORMATION
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * The activity is used as a Context for strings and as the FragmentActivity that hosts the prompt.
 */
class BiometricLocalManager(private val context: AccountSignInActivity,
                            private val listener: BiometricListener
    ) {

    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Base64 ciphertext: built from keys in encrypt mode, or taken from encryptedKeys in decrypt
     * mode; left unset when that argument is null.
     */
    private lateinit var encodedKey: String
    /**
     * Starts empty and is not reset between calls, so it only holds text after a successful
     * decrypt.
     */
    private var decryptedKey: String = ""
    private var isEncrypted: Boolean = false
    private val keyStore =
        KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
    /**
     * Single instance re-initialised by each showBiometricDialog call, so the last init decides
     * the mode for the next doFinal.
     */
    private val cipher =
        Cipher.getInstance(TRANSFORMATION)

    fun showBiometricDialog(_isEncrypted: Boolean,
                            keys: String? = null,
                            encryptedKeys: String? = null,
                            encryptedIv: String? = null) {
        // The prompt and its callback are rebuilt on every call, so they always read the current
        // field values.
        setupBiometricPrompt()
        this.isEncrypted = _isEncrypted
        if (!_isEncrypted){
            keys?.let {
                // doFinal returns ciphertext, not an IV; for example, a 5-byte string pads to one
                // 16-byte block, which Base64 encodes as 24 characters plus a line break.
                val encryptionIv =
                    getEncryptCipher().doFinal(it.toByteArray(Charset.defaultCharset()))
                this.encodedKey = Base64.encodeToString(encryptionIv, Base64.DEFAULT)
            }
        }
        else
            encryptedKeys?.let{
                // encryptedIv must be the IV saved together with this ciphertext, which is
                // decrypted only once the user has authenticated.
                getDecryptCipherForIv(Base64.decode(encryptedIv, Base64.DEFAULT))
                this.encodedKey = it
            }
        // The CryptoObject wraps the same cipher that was initialised just above, so the
        // callback's result carries that cipher back.
        biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
    /**
     * Declared after keyStore, so the init block runs only once the keystore has been loaded.
     */
    private val secretKey: SecretKey
    init {
        val secretKeyEntry =
            keyStore.getEntry(KEY_NAME, null) as KeyStore.SecretKeyEntry?
        this.secretKey = secretKeyEntry?.secretKey ?: createAesKey()
    }
    private fun createAesKey(): SecretKey {
        // Generate an AES key.
        val keyParams =
            KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or
                KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(PADDING)
                .setUserAuthenticationRequired(false)
                .setRandomizedEncryptionRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
        return KeyGenerator.getInstance(ALGORITHM, ANDROID_KEY_STORE).run {
            init(keyParams.build())
            generateKey()
        }
    }
    private fun getEncryptCipher(): Cipher {
        // No IV is passed here; the keystore generates one, and onAuthenticationSucceeded reads it
        // back from the cipher.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    // Used to decrypt an encrypted payload by passing in the unique
    // IV used to encrypt the payload
    private fun getDecryptCipherForIv(iv: ByteArray): Cipher {
        // In CBC mode, a different IV corrupts the first block of the plaintext.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        return cipher
    }
    private fun setupBiometricPrompt()  {
        biometricPrompt = BiometricPrompt(context as FragmentActivity,
            ContextCompat.getMainExecutor(context),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Errors, including the user cancelling the dialog, are reported the same way
                    // as failed attempts.
                    listener.onFailed()
                }
                // The IV is only reported in encrypt mode. decryptedKey stays empty unless a
                // ciphertext was given for decryption.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    if (isEncrypted && ::encodedKey.isInitialized)
                        // The cipher was already put in decrypt mode with the saved IV; Android's
                        // default charset is UTF-8, so this matches the encoding used when
                        // encrypting.
                        decryptedKey = String(cipher.doFinal(Base64.decode(encodedKey, Base64.DEFAULT)), Charsets.UTF_8)
                    result.cryptoObject?.cipher?.iv?.let {
                        if (!isEncrypted)
                            // Sends the ciphertext made in showBiometricDialog together with the
                            // IV that the keystore chose for it.
                            listener.onEncryptSave(encodedKey, Base64.encodeToString(it, Base64.DEFAULT))
                    }
                    listener.onSuccess(result, decryptedKey, isEncrypted)
                }
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // Fires for each unrecognised attempt while the dialog stays open, so onFailed
                    // can run several times per prompt.
                    listener.onFailed()
                }
            })
        // From API 30 a PIN, pattern or password also completes the prompt; before it, a prompt
        // that carries a cipher accepts biometrics alone.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.account_info_account_sign_in))
            .setSubtitle(context.getString(R.string.account_info_sign_biometric))
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) setDeviceCredentialAllowed(true)
                else setNegativeButtonText(context.getString(R.string.cancel))
            }
            .build()
    }


    fun validateBiometricAvailability() {
        val biometricManager = BiometricManager.from(context)
        biometricManager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
    }

}
