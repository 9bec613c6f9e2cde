/*
 * Persists the biometric sign-in flag and two string values, keys and an IV, through the account
 * repository's preferences. Each save has a matching read under the same key, so whatever save,
 * saveKeys or saveIv writes is what recover, getKeys or getIv later returns.
 */
package com.prireria.lively.account.domain

import com.prireria.lively.account.data.manager.AccountRepository
import javax.inject.Inject

class BiometricsUseCase
@Inject
constructor(private val repository: AccountRepository) {
    suspend fun save(isBiometricsActive: Boolean) {
        repository.saveBooleanPreferences(ACCOUNT_SIGN_IN_BIOMETRICS, isBiometricsActive)
    }

    suspend fun recover(): Boolean {
        return repository.getBooleanPreferences(ACCOUNT_SIGN_IN_BIOMETRICS)
    }

    suspend fun saveKeys(keys: String) {
        repository.saveStringPreferences(ACCOUNT_SIGN_IN_KEYS_BIOMETRICS, keys)
    }

    suspend fun getKeys(): String {
        return repository.getStringPreferences(ACCOUNT_SIGN_IN_KEYS_BIOMETRICS)
    }

    suspend fun saveIv(iv: String) {
        repository.saveStringPreferences(ACCOUNT_SIGN_IN_IV_BIOMETRICS, iv)
    }

    suspend fun getIv(): String {
        return repository.getStringPreferences(ACCOUNT_SIGN_IN_IV_BIOMETRICS)
    }

    // Keys shared by each save and read pair; renaming one leaves values already stored under the
    // old key unreachable.
    companion object {
        const val ACCOUNT_SIGN_IN_BIOMETRICS = "account_sign_in_biometrics"
        const val ACCOUNT_SIGN_IN_KEYS_BIOMETRICS = "account_sign_in_keys_biometrics"
        const val ACCOUNT_SIGN_IN_IV_BIOMETRICS = "account_sign_in_iv_biometrics"
    }
}
