package com.prireria.lively.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Broadcast receiver for changes in the device Bluetooth state. Use this receiver to register for
 * Bluetooth state changed broadcasts.
 *
 * Register in onResume or onCreate, then unregister in onPause or onDestroy:
 *
 *      // Register
 *      receiver.register { state ->
 *           Toast.makeText(this, "State was changed: $state", Toast.LENGTH_LONG).show()
 *      }
 *
 *      // Unregister
 *      receiver.unregister()
 */
class BluetoothStateChangedReceiver(private val context: Context) : BroadcastReceiver() {

    /**
     * Keeps register and unregister idempotent; unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    private var registered = false
    private var callback: ((BluetoothManager.BluetoothState) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and intents with any other action are ignored.
        if (intent?.action != action) return
        callback?.invoke(BluetoothManager.BluetoothState.fromInt(intent.getIntExtra(extra, BluetoothManager.BluetoothState.Error.value)))
    }

    /**
     * Register for broadcasts when Bluetooth state has changed.
     */
    fun register(callback: (BluetoothManager.BluetoothState) -> Unit) {
        // A second register call keeps the first callback; call unregister first to replace it.
        if (registered) return
        this.callback = callback
        // The flags overload of registerReceiver exists only from API 26; older versions register
        // without an export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(this, IntentFilter(action), Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, IntentFilter(action))
        }
        registered = true
    }

    /**
     * Unregister from broadcasts for Bluetooth state change.
     */
    fun unregister() {
        if (!registered) return
        context.unregisterReceiver(this)
        // Drops the reference to the caller's callback once broadcasts stop.
        callback = null
        registered = false
    }

    companion object {
        private const val action = BluetoothAdapter.ACTION_STATE_CHANGED
        private const val extra = BluetoothAdapter.EXTRA_STATE
    }
}
