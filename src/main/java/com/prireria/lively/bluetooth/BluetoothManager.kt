/*
 * Wraps the default BluetoothAdapter behind an abstract class whose private constructor allows
 * only nested subclasses, so getInstance is the only way to get one. The nested BluetoothState
 * maps the adapter's integer state constants to singleton objects, and any unknown value maps to
 * Error.
 */
package com.prireria.lively.bluetooth

import android.bluetooth.BluetoothAdapter

/**
 * Interface for enabling, disabling and getting information on Bluetooth functionality.
 */
abstract class BluetoothManager private constructor() {

    abstract fun isBluetoothEnabled(): Boolean
    abstract fun enableBluetooth(): Boolean
    abstract fun disableBluetooth(): Boolean

    private class BluetoothManagerImpl : BluetoothManager() {

        private val adapter: BluetoothAdapter by lazy { BluetoothAdapter.getDefaultAdapter() }

        override fun isBluetoothEnabled(): Boolean = adapter.isEnabled

        override fun enableBluetooth(): Boolean = adapter.enable()

        override fun disableBluetooth(): Boolean = adapter.disable()
    }

    abstract class BluetoothState private constructor(val value: Int) {
        object Off: BluetoothState(BluetoothAdapter.STATE_OFF)
        object On: BluetoothState(BluetoothAdapter.STATE_ON)
        object TurningOn: BluetoothState(BluetoothAdapter.STATE_TURNING_ON)
        object TurningOff: BluetoothState(BluetoothAdapter.STATE_TURNING_OFF)
        /**
         * Int.MIN_VALUE is not one of the adapter state constants, so it can serve as a default
         * extra value that fromInt turns back into Error.
         */
        object Error: BluetoothState(Int.MIN_VALUE)

        companion object {
            /**
             * STATE_ON gives On, while an unmatched value such as -1 falls to Error.
             */
            fun fromInt(state: Int): BluetoothState = when (state) {
                BluetoothAdapter.STATE_OFF -> Off
                BluetoothAdapter.STATE_ON -> On
                BluetoothAdapter.STATE_TURNING_ON -> TurningOn
                BluetoothAdapter.STATE_TURNING_OFF -> TurningOff
                else -> Error
            }
        }
    }

    companion object {
        /**
         * Each call builds a new instance, and each instance looks up the adapter lazily on its
         * first use.
         */
        @JvmStatic
        fun getInstance(): BluetoothManager = BluetoothManagerImpl()
    }
}
