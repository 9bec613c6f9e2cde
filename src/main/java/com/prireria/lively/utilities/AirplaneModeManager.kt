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
         * Whether airplane mode was enabled when this instance was created.
         */
        private val airplaneModeEnabled =
            (Settings.System.getInt(
                context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON,
                0
            ) != 0)

        /**
         * Get whether airplane mode is enabled or not.
         *
         * @return True if airplane mode is enabled, false otherwise.
         */
        override fun isAirplaneModeEnabled(): Boolean {
            // The value was read when this instance was built. A toggle after that is not
            // reflected here.
            return airplaneModeEnabled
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
