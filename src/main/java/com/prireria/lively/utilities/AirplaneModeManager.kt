package com.prireria.lively.utilities

import android.content.Context
import android.provider.Settings
import kotlin.jvm.JvmStatic

/**
 * Class for returning whether airplane mode is enabled or not.
 */
abstract class AirplaneModeManager private constructor() {
    /**
     * Get whether airplane mode is enabled or not.
     *
     * @return True if airplane mode is enabled, false otherwise.
     */
    abstract fun isAirplaneModeEnabled(): Boolean

    /**
     * Class for returning whether airplane mode is enabled or not.
     *
     * @property context [Context] for checking airplane mode.
     *
     * @constructor Create a new [AirplaneModeManagerImpl].
     */
    private class AirplaneModeManagerImpl(
        private val context: Context
    ) : AirplaneModeManager() {
        /**
         * Get whether airplane mode is enabled or not.
         *
         * @return True if airplane mode is enabled, false otherwise.
         */
        override fun isAirplaneModeEnabled(): Boolean {
            return (Settings.System.getInt(
                context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON,
                0
            ) != 0)
        }
    }

    /**
     * Instances cannot be made outside this class because the constructor is private.
     */
    companion object {
        /**
         * Get the AirplaneModeManager instance.
         *
         * @param context [Context] used for querying airplane mode.
         */
        @JvmStatic
        fun getInstance(context: Context): AirplaneModeManager {
            // A new instance is returned each call, so each call reads the airplane mode setting
            // again.
            return AirplaneModeManagerImpl(context)
        }
    }
}
