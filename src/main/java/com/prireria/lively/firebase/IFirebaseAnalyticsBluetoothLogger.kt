/*
 * Declares the Bluetooth analytics events with no default bodies, so every implementer must handle
 * each one. FireBaseEventHandler sends them all with a timestamp, and it logs the nullable scan
 * address as "none".
 */
package com.prireria.lively.firebase

interface IFirebaseAnalyticsBluetoothLogger
{
    //region Bluetooth Events

    fun logBluetoothBond()

    fun logBluetoothBondConnectResult(bondResult: Boolean)

    fun logBluetoothBondInitiatedResult(bondingInitiated: Boolean)

    fun logBluetoothBondState(state: Int)

    fun logBluetoothConnect(address: String)

    fun logBluetoothDisconnect()

    fun logBluetoothDiscoverServices()

    fun logBluetoothError(address: String, what: String)

    // The caller supplies bondStateString alongside bondState; nothing here derives one from the
    // other.
    fun logBluetoothOnBondStateChanged(bondState: Int, bondStateString: String)

    fun logBluetoothOnConnected(status: Int, newState: Int)

    fun logBluetoothOnConnectionStateChange(status: Int, newState: Int)

    fun logBluetoothOnDisconnected(status: Int, newState: Int)

    fun logBluetoothOnServicesDiscovered(status: Int)

    fun logBluetoothOnScanDeviceFound(address: String?)

    fun logBluetoothOnScanFailed(address: String?, errorCode: Int)

    fun logBluetoothStartScan(address: String?)

    fun logBluetoothStopScan()

    //endregion Bluetooth Events
}
