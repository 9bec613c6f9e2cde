/*
 * Turns changes of the stored authentication status into content-resolver update calls on
 * PhoneSetupStatusProvider's URI, for as long as the given lifecycle owner lives. The Success
 * check runs once, at construction; if setup has already succeeded, no observer is ever
 * registered.
 */
package com.prireria.lively.remote.setup

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.google.android.gms.common.util.concurrent.HandlerExecutor
import com.prireria.lively.remote.content.PhoneSetupStatusProvider
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import java.util.concurrent.Executor

class AuthenticationStatusResolver(
    executor: Executor,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val storage: IPreferenceStorage
) {
    constructor(service: LifecycleService) : this(
        HandlerExecutor(service.mainLooper),
        service,
        service,
        DatabaseComponentFactory.getPreferenceStorage())

    init {
        if (storage.authenticationStatus.value != AuthenticationStatus.Success) {
            // Registration runs through the executor; the service constructor passes one bound to
            // the main looper, so observe is called on the main thread.
            executor.execute {
                storage.authenticationStatus.observe(lifecycleOwner, AuthenticationStatusObserver())
            }
        }
    }

    private inner class AuthenticationStatusObserver : Observer<AuthenticationStatus> {
        override fun onChanged(value: AuthenticationStatus) {
            // The null values and selection carry no data, so the call acts only as a change
            // signal to the provider.
            context.contentResolver.update(PhoneSetupStatusProvider.uri, null, null, null)
        }
    }
}
