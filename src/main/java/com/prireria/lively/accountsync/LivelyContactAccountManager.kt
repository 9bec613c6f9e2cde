/*
 * Adds an account with a fixed name and the caller's account type, with no user screen. Only
 * addAccount does real work; the other callbacks return empty results, and all of them except
 * editProperties also log a warning.
 */
package com.prireria.lively.accountsync

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import timber.log.Timber

class LivelyContactAccountManager(val context: Context) : AbstractAccountAuthenticator(context)  {

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        return Bundle()
    }

    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?): Bundle? {
        val intent = Intent().apply {
            // The name always comes from the companion constant, so every added account has the
            // same name whatever the caller asked for.
            putExtra(AccountManager.KEY_ACCOUNT_NAME, livelyAccountName)
            putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
            putExtra(AccountManager.KEY_AUTHTOKEN, "")
        }

        // The account is added with no password and no user data. The boolean result of
        // addAccountExplicitly is ignored, so the response below is sent even when an account with
        // this name and type already exists.
        AccountManager.get(context).addAccountExplicitly(Account(livelyAccountName, accountType), null, null)

        // The account details are sent straight to the response, so the caller gets them without
        // any user screen, and nothing is returned for the account manager to deliver again.
        response?.onResult(intent.extras)

        return null
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle {
        Timber.w("Not yet implemented")
        return Bundle()
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle {
        Timber.w("Not yet implemented")
        return Bundle()
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        Timber.w("Not yet implemented")
        return ""
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle {
        Timber.w("Not yet implemented")
        return Bundle()
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle {
        Timber.w("Not yet implemented")
        return Bundle()
    }


    companion object {
        /**
         * This is the type the account is meant to be registered under, but addAccount uses the
         * type passed in by the caller rather than this constant.
         */
        const val livelyAccountType = "com.prireria.lively.account"
        const val livelyAccountName = "Lively"
    }
}
