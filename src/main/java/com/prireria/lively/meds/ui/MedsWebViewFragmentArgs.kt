/*
 * Converts the two string arguments, signUpUrl and token, between a Bundle or SavedStateHandle and
 * a typed object. The to-methods write both values under the same keys that the from-methods read,
 * so a round trip gives back an equal instance. Both readers require each key to be present and
 * non-null, and throw IllegalArgumentException otherwise. They check signUpUrl before token.
 */
package com.prireria.lively.meds.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MedsWebViewFragmentArgs(
    val signUpUrl: String,
    val token: String,
) : NavArgs {
    /**
     * Builds a fresh Bundle holding just the two strings, so it can be passed straight back to
     * fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("signUpUrl", this.signUpUrl)
        result.putString("token", this.token)
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle and uses the same two keys.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("signUpUrl", this.signUpUrl)
        result.set("token", this.token)
        return result
    }

    companion object {
        /**
         * Reads signUpUrl first, so if both keys are missing the exception names signUpUrl. A key
         * that is present but holds null fails with a different message from a key that is absent.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MedsWebViewFragmentArgs {
            // Sets the class loader the bundle uses to unparcel its contents, before any value is
            // read.
            bundle.classLoader = MedsWebViewFragmentArgs::class.java.classLoader
            val __signUpUrl : String?
            if (bundle.containsKey("signUpUrl")) {
                __signUpUrl = bundle.getString("signUpUrl")
                if (__signUpUrl == null) {
                    throw IllegalArgumentException("Argument \"signUpUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signUpUrl\" is missing and does not have an android:defaultValue")
            }
            val __token : String?
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token")
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            return MedsWebViewFragmentArgs(__signUpUrl, __token)
        }

        /**
         * Applies the same checks in the same order as fromBundle, but against a SavedStateHandle
         * and without setting a class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MedsWebViewFragmentArgs {
            val __signUpUrl : String?
            if (savedStateHandle.contains("signUpUrl")) {
                __signUpUrl = savedStateHandle["signUpUrl"]
                if (__signUpUrl == null) {
                    throw IllegalArgumentException("Argument \"signUpUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signUpUrl\" is missing and does not have an android:defaultValue")
            }
            val __token : String?
            if (savedStateHandle.contains("token")) {
                __token = savedStateHandle["token"]
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            return MedsWebViewFragmentArgs(__signUpUrl, __token)
        }
    }
}
