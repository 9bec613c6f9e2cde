package com.prireria.lively.account.data.manager

import android.os.Build

import com.prireria.lively.account.data.model.SignInRequest
import com.prireria.lively.account.data.model.SignInResponse
import com.prireria.lively.account.data.model.forgotpassword.ForgotPasswordResponse
import com.prireria.lively.account.data.sharedpreferences.LocalStoreManager
import com.prireria.lively.account.data.utils.Resource

import java.util.Base64

import javax.inject.Inject

import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * Clean architecture - DataSource
 * Data Source is the evolution of the repository in order to handle different actions in the network or Local storage
 */
class AccountRepository @Inject constructor(
    private val api: ManagerService,
    private val localStoreManager: LocalStoreManager
) {

    /**
     * Function to sign-in to Lively Account
     * @param userSignIn: request structured
     */
    suspend fun accountSignIn(userSignIn: SignInRequest): Resource<SignInResponse> {
        // Sent as an application/x-www-form-urlencoded body; FormBody encodes each value.
        val body: RequestBody = FormBody.Builder()
            .add("grant_type", userSignIn.grant_type)
            .add("username", userSignIn.username)
            .add("password", userSignIn.password)
            .add("scope", userSignIn.scope)
            .build()

        return api.accountAuthRequest(body)
    }

    /**
     * Function to forgot password
     * @param email: email to send forgot password
     */
    suspend fun onForgotPassword(email: String): Resource<ForgotPasswordResponse> {
        // Stays empty if encoding throws, and is still sent.
        var base64email =""
        val sdkVersion = Build.VERSION.SDK_INT
        // java.util.Base64 exists only from API 26 (O).
        if (sdkVersion >= Build.VERSION_CODES.O) {
            try {
                val encoder = Base64.getEncoder()
                // Encodes the UTF-8 bytes with the standard alphabet, e.g. "ab" becomes "YWI=".
                val emailBase64Bytes: ByteArray = encoder.encode(email.toByteArray())
                base64email = String(emailBase64Bytes)
            } catch (_: Exception) { }
        } else {
            base64email = android.util.Base64.encodeToString(email.toByteArray(), android.util.Base64.NO_WRAP)
        }

        // Retrofit percent-encodes the value as a path segment, so any '/' in it stays in one
        // segment.
        return api.onForgotPassword(base64email)
    }

    /**
     * Function to get account details
     * @param accountId: to retrieve information
     * @param tokenAccount: authorization token
     */
    suspend fun accountOverview(accountId: String, tokenAccount: String) = api.accountOverviewRequest(
        accountId = accountId,
        tokenAccount = tokenAccount
    )

    /**
     * These helpers only delegate to localStoreManager under the caller's key.
     */
    suspend fun saveStringPreferences(key:String, value: String) =
        localStoreManager.putString(key, value)

    suspend fun getStringPreferences(key: String) =
        localStoreManager.getString(key)

    suspend fun removeStringPreferences(key: String) =
        localStoreManager.removeBoolean(key)

    suspend fun saveBooleanPreferences(key:String, value: Boolean) =
        localStoreManager.putBoolean(key, value)

    suspend fun getBooleanPreferences(key:String) = localStoreManager.getBoolean(key)

}
