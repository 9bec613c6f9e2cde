/*
 * Downloads an app configuration without authentication and copies the recognized boolean flags
 * into preference storage. Each ON_START registers for authentication status changes and fetches
 * at once. onDataUpdated fetches again when the status becomes Success, then stops listening, and
 * ON_STOP also stops listening. Every fetch runs as a coroutine on the shared IO scope. The JSON
 * is parsed by AppConfig.fromJson and each property name is matched to its setter.
 */
package com.prireria.lively.appconfig

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.prireria.lively.WebResources
import com.prireria.lively.dispatcher.IDataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateObserver
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.utilities.PrireriaNetworkUtil
import com.prireria.lively.utilities.InputStreamUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/*
 * Checks and handles feature configurations
 */
class AppConfigHandler(private val preferenceStorage: IPreferenceStorage,
                       private val dataUpdateDispatcher: IDataUpdateDispatcher)
    : LifecycleObserver, IDataUpdateObserver{

    /**
     * No method in this class cancels this scope, so a fetch that has started keeps running after
     * onStopped.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Any exception from the download, the stream conversion or the parsing is caught and logged,
     * and a failed fetch leaves the stored flags as they were.
     */
    private fun handleFeatureFlagConfig() = scope.launch {
        try {
            val result = PrireriaNetworkUtil.getContentFromWebNoAuth(WebResources.getAppConfigUrl())

            if(result.isSuccess()) {
                val jsonInputStream = InputStreamUtil.getStringFromInputStream(result.value)
                Timber.d("AppConfig result: $jsonInputStream")
                // A null string makes the !! throw, and the catch below logs that exception like
                // any other failure.
                val appConfig = AppConfig.fromJson(jsonInputStream!!)
                appConfig?.let {
                    // Properties are applied in list order, so when a name appears twice the later
                    // value wins. toBoolean gives true only for "true" in any case, so "TRUE"
                    // stores true and "yes" or "1" stores false.
                    for(property in it.properties) {
                        when (property.name) {
                            "covid-19" -> preferenceStorage.setCovid19ConfigFlag(property.value.toBoolean())
                            "accountInfoEnabled" -> preferenceStorage.setLivelyAccountInfoFlag(property.value.toBoolean())
                            "livelyMedsEnabled" -> preferenceStorage.setLivelyMedsEnabledFlag(property.value.toBoolean())
                            else -> Timber.w("Ignoring unrecognized property: '${property.name}'")
                        }
                    }
                }
            } else {
                Timber.w("Unable to get app configurations!")
            }
        }catch (e: Exception) {
            Timber.e(e)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {
        // The fetch runs right away whether or not the user is signed in, and the observer lets a
        // later successful sign-in trigger a second fetch.
        dataUpdateDispatcher.registerObserver(this, IPreferenceStorage.AUTHENTICATION_STATUS)
        handleFeatureFlagConfig()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped() {
        // The next ON_START registers again and starts a new fetch.
        dataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.AUTHENTICATION_STATUS)
    }

    override fun onDataUpdated(dataType: String) {
        if(IPreferenceStorage.AUTHENTICATION_STATUS == dataType) {
            // Any status other than Success is ignored, and the observer stays registered until a
            // Success arrives.
            val updatedAuthenticationStatus = preferenceStorage.authenticationStatus.value
                if (updatedAuthenticationStatus is AuthenticationStatus.Success) {
                    //When we are signed in, get the application configurations
                    Timber.d("Application key exchange status success")
                    handleFeatureFlagConfig()
                    // Unregistering here means a successful sign-in triggers at most one extra
                    // fetch for each started period.
                    dataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.AUTHENTICATION_STATUS)
                }
        }
    }
}
