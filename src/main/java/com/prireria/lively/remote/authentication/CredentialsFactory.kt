package com.prireria.lively.remote.authentication

import com.prireria.logging.Log
import kotlin.jvm.JvmStatic

object CredentialsFactory {
    private val lock = Any()

    /**
     * Set-once. The first non-null value sticks, and later assignments are ignored with a warning.
     * The lock keeps reads and the check-then-set atomic.
     */
    @JvmStatic
    var authenticationComponent: AuthenticationComponent? = null
        get() = synchronized(lock) { field }
        set(value) {
            synchronized(lock) {
                if (field == null) {
                    field = value
                } else {
                    val message =
                        "Authentication Component has already been set, subsequent call will be ignored"
                    Log.warn(CredentialsFactory::class.java, message)
                }
            }
        }

    /**
     * Login using the current component or an empty login if none has been set
     * @param useCachedToken If true and a cached token is available it will be used to return the login
     * @return Login using the current component or an empty login if none has been set
     */
    @JvmStatic
    fun getLogin(useCachedToken: Boolean): Login {
        // Falls back to an empty login, with a warning, while no component is set, so callers
        // never receive null.
        val login = this.authenticationComponent?.getLogin(useCachedToken)
        if (login != null) {
            return login
        }
        val message = "getLogin was called before the authentication component was set"
        Log.warn(CredentialsFactory::class.java, message)
        return Login("", "")
    }

    @JvmStatic
    fun getAuthorizationHeader(useCachedToken: Boolean): AuthorizationHeader {
        val header = this.authenticationComponent?.getAuthorizationHeader(useCachedToken)
        if (header != null) {
            return header
        }
        val message = "getAuthorizationHeader was called before the authentication component was set"
        Log.warn(CredentialsFactory::class.java, message)
        return AuthorizationHeader("")
    }
}
