/*
 * Listens for the system Wi-Fi state-changed broadcast and passes each new state, decoded through
 * WifiState.fromInt, to one caller-supplied callback. The registered flag makes a repeated
 * register or unregister do nothing, so a second register keeps the first callback until
 * unregister runs.
 */
package com.prireria.lively.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

internal class WifiStateChangedReceiver(private val context: Context) : BroadcastReceiver() {

    private var callback: ((WifiManager.WifiState) -> Unit)? = null
    private var registered: Boolean = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with a different action are ignored.
        if (intent == null || intent.action != action) {
            return
        }

        // A missing extra defaults to Unknown's value, so it decodes to Unknown.
        callback?.invoke(WifiManager.WifiState fromInt intent.getIntExtra(extra, WifiManager.WifiState.Unknown.value))
    }

    fun register(callback: (WifiManager.WifiState) -> Unit) {
        if (registered) {
            return
        }

        this.callback = callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, the overload with a flags argument is used to pass
            // RECEIVER_EXPORTED.
            context.registerReceiver(this, IntentFilter(action), Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, IntentFilter(action))
        }
        registered = true
    }

    fun unregister() {
        if (!registered) {
            return
        }

        context.unregisterReceiver(this)
        callback = null
        registered = false
    }

    companion object {
        private const val action = "android.net.wifi.WIFI_STATE_CHANGED"
        private const val extra = "wifi_state"
    }
}
