/*
 * Hosts the account authenticator as a bound service: onCreate builds it, and every bind returns
 * its binder, so binding relies on onCreate having run.
 */
package com.prireria.lively.accountsync

import android.accounts.AbstractAccountAuthenticator
import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticatorService : Service() {
    private lateinit var authenticator: AbstractAccountAuthenticator

    override fun onCreate()  {
        authenticator = LivelyContactAccountManager(this)
        super.onCreate()
    }

    override fun onBind (intent: Intent): IBinder = authenticator.iBinder
}
