/*
 * Creates and finds the authentication keys kept in the Android keystore: an RSA pair for signing
 * and verifying, and an AES key for encrypting and decrypting. Generation and the getters share
 * two fixed aliases, so the getters return null before generate runs and after clear. The
 * generator and keystore factories and the key specs are constructor parameters with platform
 * defaults, so other instances can be supplied.
 */
package com.cydatia.handsets.auth.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class Keys(
    private val keyPairGeneratorProvider: (
        algorithm: String, provider: String
    ) -> KeyPairGenerator = KeyPairGenerator::getInstance,
    private val keyGeneratorProvider: (
        algorithm: String
    ) -> KeyGenerator = KeyGenerator::getInstance,
    private val keyStoreProvider: (
        type: String
    ) -> KeyStore = KeyStore::getInstance,
    private val asymmetricAlgorithmParameterSpec: AlgorithmParameterSpec = createAsymmetricAlgorithmParameterSpec(),
    private val symmetricKeyProtection: KeyStore.ProtectionParameter = createSymmetricKeyProtection()
) {
    /**
     * The Android keystore must be loaded before use; load(null) needs no stream or password, and
     * lazy runs it once, on first access.
     */
    private val keyStore: KeyStore by lazy {
        keyStoreProvider(Constants.androidKeyStore).apply {
            load(null)
        }
    }

    /**
     * Null if no entry exists under the alias or if the entry is not a private key.
     */
    val privateKey: PrivateKey?
        get() = keyStore.getKey(Constants.AsymmetricKey.keyStoreAlias, null) as? PrivateKey

    val publicKey: PublicKey?
        get() = keyStore.getCertificate(Constants.AsymmetricKey.keyStoreAlias)?.publicKey

    val symmetricKey: SecretKey?
        get() = keyStore.getKey(Constants.SymmetricKey.keyStoreAlias, null) as? SecretKey

    /**
     * The key pair is created inside the keystore provider under the alias named in the parameter
     * spec, so it needs no explicit store step.
     */
    fun generate(): Pair<KeyPair, SecretKey> {
        // Generate Asymmetric Key Pair
        val asymmetricKeyPair = keyPairGeneratorProvider(
            KeyProperties.KEY_ALGORITHM_RSA,
            Constants.androidKeyStore
        ).apply { initialize(asymmetricAlgorithmParameterSpec) }.generateKeyPair()

        // Generate Symmetric Key
        val symmetricKey = keyGeneratorProvider(KeyProperties.KEY_ALGORITHM_AES)
            .apply { init(Constants.SymmetricKey.keySizeBits, SecureRandom()) }.generateKey()

        // The AES key comes from a default-provider generator, so it is a plain key object until
        // it is imported here; setEntry overwrites any earlier key under this alias.
        keyStore.setEntry(
            Constants.SymmetricKey.keyStoreAlias,
            KeyStore.SecretKeyEntry(symmetricKey),
            symmetricKeyProtection
        )

        return Pair(asymmetricKeyPair, symmetricKey)
    }

    fun clear() {
        keyStore.deleteEntry(Constants.AsymmetricKey.keyStoreAlias)
        keyStore.deleteEntry(Constants.SymmetricKey.keyStoreAlias)
    }

    private object Constants {
        const val androidKeyStore = "AndroidKeyStore"

        object AsymmetricKey {
            const val keyStoreAlias = "AuthAsymmetricKey"
            /**
             * Used with public exponent F4, which is 65537, in the RSA spec.
             */
            const val keySizeBits = 2048
        }

        object SymmetricKey {
            const val keyStoreAlias = "AuthSymmetricKey"
            const val keySizeBits = 128
        }
    }

    private companion object {
        fun createAsymmetricAlgorithmParameterSpec() =
            KeyGenParameterSpec.Builder(
                Constants.AsymmetricKey.keyStoreAlias,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            )
                .setAlgorithmParameterSpec(
                    RSAKeyGenParameterSpec(
                        Constants.AsymmetricKey.keySizeBits,
                        RSAKeyGenParameterSpec.F4
                    )
                )
                .setUserAuthenticationRequired(false)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build()

        /**
         * The imported AES key may only be used with CBC and PKCS#7 padding, and randomized
         * encryption makes the keystore choose the IV instead of taking one from the caller.
         */
        fun createSymmetricKeyProtection() =
            KeyProtection.Builder(
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setRandomizedEncryptionRequired(true)
                .setUserAuthenticationRequired(false)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
    }
}
