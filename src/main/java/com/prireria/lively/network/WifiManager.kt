/*
 * Wraps the platform Wi-Fi service behind an abstract type, so callers see only an enabled query
 * and a small sealed state type. WifiState pairs each platform state constant with a singleton
 * object, and fromInt turns raw integers, such as broadcast extras, back into those objects. Each
 * getInstance call builds a new WifiManagerImpl, which looks up the system service only on its
 * first isWifiEnabled call.
 */
package com.prireria.lively.network

import android.content.Context

/**
 * The private constructor means only classes nested here, such as WifiManagerImpl, can extend it.
 */
internal abstract class WifiManager private constructor() {

    sealed class WifiState(val value: Int) {

        object Disabled : WifiState(value = android.net.wifi.WifiManager.WIFI_STATE_DISABLED)
        object Disabling : WifiState(value = android.net.wifi.WifiManager.WIFI_STATE_DISABLING)
        object Enabled : WifiState(value = android.net.wifi.WifiManager.WIFI_STATE_ENABLED)
        object Enabling : WifiState(value = android.net.wifi.WifiManager.WIFI_STATE_ENABLING)
        object Unknown : WifiState(value = android.net.wifi.WifiManager.WIFI_STATE_UNKNOWN)

        companion object {

            /**
             * Any integer outside the four listed constants, WIFI_STATE_UNKNOWN included, maps to
             * Unknown.
             */
            infix fun fromInt(state: Int): WifiState {
                return when (state) {
                    android.net.wifi.WifiManager.WIFI_STATE_DISABLING -> Disabling
                    android.net.wifi.WifiManager.WIFI_STATE_DISABLED -> Disabled
                    android.net.wifi.WifiManager.WIFI_STATE_ENABLING -> Enabling
                    android.net.wifi.WifiManager.WIFI_STATE_ENABLED -> Enabled
                    else -> Unknown
                }
            }
        }
    }

    abstract fun isWifiEnabled(): Boolean

    companion object {

        @JvmStatic
        fun getInstance(context: Context): WifiManager {
            return WifiManagerImpl(context)
        }
    }

    private class WifiManagerImpl(context: Context) : WifiManager() {

        private val manager by lazy { context.getSystemService(android.net.wifi.WifiManager::class.java) }

        override fun isWifiEnabled(): Boolean {
            return manager.isWifiEnabled
        }
    }
}
