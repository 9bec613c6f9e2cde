/*
 * Reopens the phone setup status screen whenever the observed lifecycle resumes, provided setup
 * has not succeeded and no urgent-response trigger is being handled. The context is resolved
 * lazily and is first touched only when the screen must be launched.
 */
package com.prireria.lively.remote.setup

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage

class AuthenticationStatusLifeCycleObserver(
    private val lazyContext: Lazy<Context>,
    private val storage: IPreferenceStorage
) : LifecycleObserver {

    constructor(lazyContext: () -> Context) : this(
        lazy { lazyContext() },
        DatabaseComponentFactory.getPreferenceStorage())

    private val context: Context
        get() = lazyContext.value

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A null stored status is not Success either, so it also launches the screen.
        if (storage.authenticationStatus.value != AuthenticationStatus.Success
            && !storage.isRespondingToExternalUrgentResponseTrigger) {

            Intent(context, PhoneSetupStatusActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from the application context, and with
                // CLEAR_TASK the screen replaces whatever that task held.
                listOf(
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
                ).forEach {
                    addFlags(it)
                }
            }.let {
                context.applicationContext.startActivity(it)
            }
        }
    }
}
