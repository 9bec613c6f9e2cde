/*
 * Binds AuthenticatorService the way the account manager does, with the authenticator action, and
 * wraps the returned binder as an IAccountAuthenticator. The test calls addAccount for the app's
 * account type and collects the result bundles through a response stub. It then checks that there
 * is exactly one result, that it names the account "Lively" with that type, and that the account
 * manager now holds one such account.
 */
package com.prireria.lively.accountsync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorServiceTest
{
    @Test
    public void addingTheContactsAccountAnswersTheLivelyAccount() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        // the account manager holds this permission when it calls an authenticator
        shadowOf(application).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClass(application, AuthenticatorService.class);
        // Within one process, asInterface returns the local implementation, so addAccount runs
        // synchronously and the results can be checked right after it.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AuthenticatorService.class, bind).create().get().onBind(bind));

        List<Bundle> results = new ArrayList<>();
        // The auth-token type, required features and options are all null.
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub()
        {
            @Override public void onResult(Bundle value) { results.add(value); }
            @Override public void onRequestContinued() { }
            // Errors are ignored here; results then stays empty and the size check fails.
            @Override public void onError(int errorCode, String errorMessage) { }
        }, "com.prireria.lively.account", null, null, null);

        assertEquals(1, results.size());
        assertEquals(1, AccountManager.get(application).getAccountsByType("com.prireria.lively.account").length);
        assertEquals("Lively", results.get(0).getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals("com.prireria.lively.account", results.get(0).getString(AccountManager.KEY_ACCOUNT_TYPE));
    }
}
