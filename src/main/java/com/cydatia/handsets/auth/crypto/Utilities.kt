/*
 * Provides Base64 conversion helpers, AES-CBC decryption of a Base64 string that carries its IV in
 * front, and SHA256withRSA signing.
 */
package com.cydatia.handsets.auth.crypto

import android.util.Base64
import java.security.PrivateKey
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Output uses the URL-safe alphabet ('-' and '_'), with no '=' padding and no line breaks.
 */
fun ByteArray.base64Encode(): String {
    return Base64.encode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        .decodeToString()
}

fun String.base64Decode(): ByteArray {
    return Base64.decode(this, Base64.DEFAULT)
}

/**
 * When no key is passed, it is read from Keys().symmetricKey, and the !! throws if that is null.
 */
fun decrypt(
    encrypted: String,
    key: SecretKey = Keys().symmetricKey!!
): String {
    val combined: ByteArray = encrypted.base64Decode()
    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    // The first 16 bytes of the decoded input are the IV, so input shorter than 16 bytes fails
    // here.
    cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(combined, 0, 16))
    // Everything after the IV is the ciphertext; PKCS7 padding is stripped by doFinal, which
    // throws on bad padding.
    val subject: ByteArray = combined.copyOfRange(16, combined.size)
    val decrypted = cipher.doFinal(subject)
    return decrypted.decodeToString()
}

fun sign(
    subject: ByteArray,
    key: PrivateKey,
): ByteArray {
    val signer = Signature.getInstance("SHA256withRSA")
    signer.initSign(key)
    signer.update(subject)
    return signer.sign()
}
