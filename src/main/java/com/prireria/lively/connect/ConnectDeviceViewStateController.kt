/*
 * Drives the wearable connect screen from search to a claimed device, picking one of two paths by
 * API level. From API 26 on, it removes old companion associations. It then runs a BLE scan by
 * device name alongside a CompanionDeviceManager association request, and a matching scan result
 * launches the chooser IntentSender that the association callback supplied. A RESULT_OK with a
 * linked device then starts the remote service search. Below API 26 it asks the remote service to
 * search directly. Remote service events arrive through the observer callbacks, a mainHandler
 * timer bounds the search, and the stored claim status picks the success view or an error dialog.
 */
package com.prireria.lively.connect

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.prireria.lively.MainActivity
import com.prireria.lively.R
import com.prireria.lively.bluetooth.BluetoothRadioBroadcastReceiver
import com.prireria.lively.bluetooth.IBluetoothRadioBroadcastReceiver
import com.prireria.lively.constants.RequestCodes
import com.prireria.lively.onboarding.OnboardingFragment
import com.prireria.lively.onboarding.OnboardingHelper
import com.prireria.lively.remote.RemoteService
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.device.xpmf.handlers.ConnectivityHandler
import com.prireria.lively.remote.messaging.IRemoteServiceClientMessageObserver
import com.prireria.lively.remote.messaging.IRemoteServiceMessageSender
import com.prireria.lively.tracking.Action
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.Category
import com.prireria.lively.tracking.ViewLabel
import com.prireria.lively.utilities.BluetoothUtil
import com.prireria.lively.utilities.LivelyAlertDialog
import com.prireria.lively.utilities.TelephonyUtil
import com.prireria.logging.ILoggable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State machine for the device connect screen.
 */
class ConnectDeviceViewStateController(
    private val activity: Activity,
    private val viewController: IConnectDeviceViewController,
    private val preferenceStorage: IPreferenceStorage,
    private val messageSender: IRemoteServiceMessageSender,
    private val shouldShowCancelButton: Boolean
) : IRemoteServiceClientMessageObserver, OnboardingFragment.ClickObserver {

    // region Inner Types

    private inner class AssociationCallback : CompanionDeviceManager.Callback() {
        /**
         * Only stores the chooser launcher; linking waits until BluetoothScanCallback sees a
         * matching advertisement.
         */
        override fun onDeviceFound(chooserLauncher: IntentSender) {
            candidate.set(chooserLauncher)

        }

        /**
         * Association failed, so the BLE scan and the pending not-found timeout are stopped before
         * the not-found dialog is shown.
         */
        override fun onFailure(error: CharSequence?) {
            error(error.toString())
            scanningStop()
            showDeviceNotFoundDialog()
        }
    }

    /**
     * Launches the chooser at most once per search, and only after the association callback has
     * supplied a candidate.
     */
    inner class BluetoothScanCallback : ScanCallback() {
        private val advertisingScanFilter = ConnectivityHandler.ScanFilter()
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Once linking has completed for a device already found in this search, further
            // results only stop the scan.
            if (requiresLinking() && helper.isLinkedWithDevice() && scannerFoundDevice.get()) {
                scanningStop()
            } else {
                advertisingScanFilter.filter(result) {
                    // The lock makes the check of scannerFoundDevice and candidate, the flag
                    // update and the chooser launch one step, so results delivered concurrently
                    // cannot launch it twice.
                    synchronized(lock){
                        debug("${scannerFoundDevice.get()} ${candidate.get().toString()}" )
                        // A result seen before onDeviceFound has set candidate is ignored; the
                        // scan keeps running, so a later result can still trigger linking.
                        if(!scannerFoundDevice.get() && candidate.get()!= null){
                            scanningStop()
                            scannerFoundDevice.set(true)
                            startLinkingDevice()
                        }
                    }


                }
            }
        }
        /**
         * Only logs the error code; the scan is not restarted here.
         */
        override fun onScanFailed(errorCode: Int) {
            error("Scan failed: errorCode=${errorCode}")
        }
    }
    // endregion

    // region Companion Object

    companion object : ILoggable {
        /**
         * Request code shared by both permission requests and checked in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_BLUETOOTH_SCAN_PERMISSION = 123
        /**
         * Advertised name matched by both the scan filter and the association filter.
         */
        private const val DEVICE_NAME = "Prireria Lively"
        /**
         * 20 seconds, i.e. 20000 ms, used for the legacy search timer and the API 31+ not-found
         * timeout.
         */
        internal val SCANNING_TIMEOUT_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(20)
    }
    // endregion

    // region Fields
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Its callbacks restart the search when the radio comes on, as set up in
     * initializeBluetoothMonitoring.
     */
    private val bluetoothRadioBroadcastReceiver = BluetoothRadioBroadcastReceiver(activity)
    /**
     * These lateinit fields, and workerHandler, are assigned only in the second init block when
     * requiresLinking() is true, and every use sits behind that check or on that path.
     */
    private lateinit var managerCallback: AssociationCallback
    private lateinit var manager: CompanionDeviceManager
    private lateinit var bluetoothScanCallback: BluetoothScanCallback
    private val helper = OnboardingHelper(activity)
    private var bluetoothScanner: BluetoothLeScanner? = null
    /**
     * True once a scan result has launched the chooser in the current search; startSearching
     * resets it.
     */
    private val scannerFoundDevice = AtomicBoolean(false)
    /**
     * Chooser IntentSender from AssociationCallback.onDeviceFound; null until the system finds a
     * device, and cleared at each new search.
     */
    private val candidate = AtomicReference<IntentSender?>() ;
    /**
     * Set once linking completes and the remote service search starts; while it is set and the
     * device is linked, startSearching returns without rescanning.
     */
    private  var isLegacySearching = false
    private lateinit var workerHandler: Handler
    private var workerThread: HandlerThread? = null
    /**
     * Guards scannerFoundDevice and candidate inside onScanResult.
     */
    private val lock = Any()
    /**
     * Tracks whether the radio receiver is registered, so start and startSearching register it
     * again after stop.
     */
    private var isRadioMonitored = false
    /**
     * Posted by the API 31+ scan path as its timeout; scanningStop and cancelSearchTimer remove
     * it.
     */
    private val runnableDeviceNotFound = Runnable {
        stop()
        showDeviceNotFoundDialog()
    }

    /**
     * Runs before connectionErrorDialog and deviceNotFoundDialog are assigned, because Kotlin runs
     * property initializers and init blocks in declaration order, so nothing reached from here may
     * touch those dialogs yet.
     */
    init {
        initializeView()
        initializeBluetoothMonitoring()
    }

    private val connectionErrorDialog = initializeConnectionErrorDialog(activity)
    private val deviceNotFoundDialog = initializeDeviceNotFoundDialog(activity)


    /**
     * On API 26+ every existing companion association is removed first, so each visit starts
     * unlinked.
     */
    init {
        if (requiresLinking()) {
            managerCallback = AssociationCallback()
            manager =  ContextCompat.getSystemService(activity, CompanionDeviceManager::class.java)!!
            val allAssociations: List<String> = manager.associations
            for (element in allAssociations) {
                manager.disassociate(element)
            }
            // With the radio off this only requests enabling it, leaving bluetoothScanner null
            // until start or startSearching retries.
            initBluetoothScanner()

            bluetoothScanCallback = BluetoothScanCallback()


            workerThread = HandlerThread(this::javaClass.name).apply {
                start()
            }
            workerHandler = Handler(Looper.getMainLooper())
        }
    }
    // endregion

    private fun initBluetoothScanner(){
        trace()
        // The scanner is fetched only with the radio on; otherwise enabling is requested, and the
        // radio receiver's onTurnedOn later reaches startSearching, which fetches it again.
        if (BluetoothUtil.isBluetoothEnabled()) {
            val bluetoothManager =
                ContextCompat.getSystemService(activity, BluetoothManager::class.java)!!
            bluetoothScanner = bluetoothManager.adapter.bluetoothLeScanner
        } else {
            BluetoothUtil.enableBluetooth()
        }
    }
    // region Methods

    /**
     * Starts the connect device process.
     */
    fun start() {
        trace()
        if (!isRadioMonitored) initializeBluetoothMonitoring()
        // Without an enabled radio (and, on API 26+, a scanner), this only asks for Bluetooth and
        // retries getting the scanner. The search then starts from the radio receiver's onTurnedOn.
        if(BluetoothUtil.isBluetoothEnabled() && (bluetoothScanner != null || !requiresLinking())){
            startSearching()
        }else {
            BluetoothUtil.enableBluetooth()
            initBluetoothScanner()
        }
    }

    /**
     * Stops the connect device process.
     */
    fun stop() {
        trace()
        // Drops the delayed scan setup that startSearching posted on workerHandler if it has not
        // run yet.
        if (requiresLinking()) workerHandler.removeCallbacksAndMessages(null)
        cancelSearch()
        bluetoothRadioBroadcastReceiver.unregister()
        // Clearing the flag lets the next start register the receiver again.
        isRadioMonitored = false
    }

    /**
     * Full teardown: stop, both dialogs dismissed and the worker thread ended; after stop alone
     * the controller can still be restarted with start.
     */
    fun quit() {
        stop()
        connectionErrorDialog.dismiss()
        deviceNotFoundDialog.dismiss()
        workerThread?.quitSafely()
    }

    override fun onPrimaryButtonClicked(source: Fragment) {
        trace()
        // Pairing primary opens battery help; success primary records the claim and moves to the
        // test call view; any other source is ignored.
        when (source) {
            is ConnectDevicePairingFragment -> showBatteryHelpView()
            is ConnectDeviceSuccessFragment -> finishConnection(shouldAdvance = true)
        }
    }

    override fun onSecondaryButtonClicked(source: Fragment) {
        trace()
        // Pairing secondary returns to MainActivity; test call secondary goes to the completion
        // screen.
        when (source) {
            is ConnectDevicePairingFragment -> finishActivity(false)
            is ConnectDeviceTestCallFragment -> finishActivity(goToComplete = true)
        }
    }
    /**
     * Each guard returns silently, e.g. a RESULT_OK without EXTRA_DEVICE leaves the screen waiting
     * with scanning already stopped.
     */
    private fun finishLinkingDevice(requestCode: Int, data: Intent?){
        trace()
        if (!requiresLinking()) return
        if (data == null) return
        if (requestCode != RequestCodes.CompanionDeviceLinkRequest.id) return
        if (!data.hasExtra(CompanionDeviceManager.EXTRA_DEVICE)) return
        // Only when OnboardingHelper reports a link does the remote service search start, with the
        // 20 s timer guarding it.
        if(helper.isLinkedWithDevice()){
            isLegacySearching = true
            startSearchTimer()
            messageSender.startDeviceSearch()
        }
    }
    /**
     * Event handler for activity result.
     * @param requestCode The request code associated with the request, one of [RequestCodes].
     * @param resultCode The result code specifying success or failure of the request.
     * @param data An intent containing extra data providing additional information about the request result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        trace()
        debug("requestCode: $requestCode, resultCode: $resultCode")
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Scanning stops for any RESULT_OK, even one whose request code belongs to another
                // request.
                scanningStop()
                finishLinkingDevice(requestCode,data)
            }
            Activity.RESULT_CANCELED -> {
                // A cancelled chooser on API 26+ is ignored and the pairing view stays; below API
                // 26 cancelling returns to MainActivity.
                if (!requiresLinking()) {
                    finishActivity(goToComplete = false)
                }
            }
            else -> warn("Unknown result")
        }
    }
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A single denial finishes the activity; when all are granted the search restarts from the
        // beginning.
        if(requestCode == REQUEST_BLUETOOTH_SCAN_PERMISSION) {
            if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                activity.finish()
            } else {
                startSearching()
            }
        }
    }
    /**
     * The chooser's result comes back through onActivityResult with the CompanionDeviceLinkRequest
     * id, where finishLinkingDevice checks it.
     */
    private fun startLinkingDevice(){
        if(candidate.get() == null){
            return
        }
        activity.startIntentSenderForResult(
            candidate.get(),
            RequestCodes.CompanionDeviceLinkRequest.id,
            null,
            0,
            0,
            0,
            null
        )
    }
    override fun onDeviceFound(deviceAddress: String) {
        trace()
        // The device is seen, so the timeout is cancelled; this also clears every other pending
        // post on mainHandler.
        cancelSearchTimer()
        Analytics.trackEvent(
            Category.UserFlow,
            Action.FoundWearable,
            null,
            1
        )
    }

    override fun onFirmwareUpToDate(firmwareVersion: String) {
        trace()
    }

    override fun onDeviceConnected(deviceAddress: String) {
        trace()
        // false: only the claim flags are written here; the test call view waits for the success
        // fragment's primary button.
        finishConnection(false)
        Analytics.trackEvent(
            Category.UserFlow,
            Action.WearableClaimed,
            deviceAddress
        )
        // cancelSearch also sends cancelDeviceSearch unless storage already holds the device's MAC
        // address.
        cancelSearch()
        hideErrorDialogs()
        showSuccessView()
    }

    override fun onFirmwareUpdateAvailable() {
        // Cancels the timeout and hides the connection error dialog; scanning and the remote
        // search are left running.
        cancelSearchTimer()
        hideErrorDialogs()
    }

    // endregion
    // region Private Methods

    private fun initializeView() {
        trace()

        // A stored MAC address means a device was claimed before, so the success view shows at
        // once.
        if (isDeviceClaimed()) {
            showSuccessView()
        } else {
            showPairingView()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startSearching() {
        trace()
        info("Starting search for a device.")
        // Re-registers the radio receiver after stop and retries the scanner, which stays null
        // while the radio is off.
        if (!isRadioMonitored) initializeBluetoothMonitoring()
        if(bluetoothScanner == null){
            initBluetoothScanner()
        }
        // In this class the in-progress flag is set here and cleared only by finishConnection.
        preferenceStorage.setLivelyClaimingInProgress(true)

        if (requiresLinking()) {
            if(helper.isLinkedWithDevice()) {
                if (isLegacySearching) {
                    return
                }
            }
            // Resets per-search state so a retry starts with no found device and no chooser.
            scannerFoundDevice.set(false)
            candidate.set(null)
            scanningStop()
            // The setup runs after 500 ms; stop removes it from workerHandler if it has not run
            // yet.
            workerHandler.postDelayed({
                val scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setMatchMode(
                    ScanSettings.MATCH_MODE_AGGRESSIVE).build()
                val filter= ScanFilter.Builder().setDeviceName(DEVICE_NAME).build()
                // setSingleDevice(true) asks the system for a single matching device rather than a
                // list.
                val pairingRequest: AssociationRequest = AssociationRequest.Builder()
                    .addDeviceFilter(BluetoothLeDeviceFilter.Builder().setScanFilter(filter).build())
                    .setSingleDevice(true).build()
                val appScanPermissionRequired = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                val appConnectPermissionRequired = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                // API 31+ needs the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions;
                // below that the else branch scans straight away.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)  {
                    // Permissions are requested when either is missing. Only with both granted
                    // does the else branch go ahead and scan.
                    if (appScanPermissionRequired || appConnectPermissionRequired) {
                        activity.requestPermissions(
                            arrayOf(
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT
                            ), REQUEST_BLUETOOTH_SCAN_PERMISSION
                        )
                    }
                    else {
                        // The timeout is posted through mainHandler, so runnableDeviceNotFound
                        // runs on the main thread even though this coroutine runs on IO.
                        CoroutineScope(Dispatchers.IO).launch {
                            RemoteService.startService(activity.application.applicationContext)
                            bluetoothScanner?.startScan(listOf(filter),scanSettings,bluetoothScanCallback)
                            manager.associate(pairingRequest, managerCallback, workerHandler)
                            mainHandler.postDelayed(runnableDeviceNotFound, SCANNING_TIMEOUT_IN_MILLISECONDS)
                        }
                    }
                } else{
                    // Below API 31 no runnableDeviceNotFound is posted, so this search has no
                    // not-found timeout.
                    bluetoothScanner?.startScan(listOf(filter),scanSettings,bluetoothScanCallback)
                    manager.associate(pairingRequest, managerCallback, workerHandler)
                }


            }, TimeUnit.MILLISECONDS.toMillis(500))
        } else {
            // The remote service searches; onDeviceFound cancels the timer, otherwise
            // handleSearchTimeout runs after 20 s.
            messageSender.startDeviceSearch()
            startSearchTimer()
            Analytics.trackEvent(
                Category.UserFlow,
                Action.StartedSearchForWearable
            )
        }
    }

    private fun cancelSearch() {
        trace()
        scanningStop()
        cancelSearchTimer()
        if (!isDeviceClaimed()) messageSender.cancelDeviceSearch()
    }
    @SuppressLint("MissingPermission")
    private fun scanningStop() {
        mainHandler.removeCallbacks(runnableDeviceNotFound)
        if (requiresLinking() && bluetoothScanner != null) {
            val appScanPermissionRequired = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
            val appConnectPermissionRequired = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
            // Permissions are requested instead of stopping only when both are missing (on API
            // 31+); with either one granted it calls stopScan and flushes pending results.
            if(appScanPermissionRequired && appConnectPermissionRequired) {
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    activity.requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), REQUEST_BLUETOOTH_SCAN_PERMISSION)
                }
            } else{
                bluetoothScanner?.stopScan(bluetoothScanCallback)
                bluetoothScanner?.flushPendingScanResults(bluetoothScanCallback)
            }
        }
    }
    private fun handleSearchTimeout() {
        trace()
        cancelSearchTimer()
        // A timeout with a stored MAC address still counts as success.
        if (isDeviceClaimed()) {
            showSuccessView()
        } else {
            showConnectionErrorDialog()
        }
    }

    private fun showConnectionErrorDialog() {
        trace()
        showDialog(connectionErrorDialog)
        Analytics.trackView(ViewLabel.ConnectWearableFailure)
        Analytics.trackEvent(Category.Errors, Action.FailedBluetooth)
    }

    private fun showDeviceNotFoundDialog() {
        trace()
        showDialog(deviceNotFoundDialog)
        Analytics.trackView(ViewLabel.ConnectWearableFailure)
        Analytics.trackEvent(Category.Errors, Action.FailedBluetooth)
    }

    private fun showDialog(dialog: AlertDialog) {
        trace()
        // Posted to the main thread and skipped for a finishing or destroyed activity, whose
        // window can no longer show a dialog; cancelSearchTimer can drop this post before it runs.
        mainHandler.post {
            if (!activity.isDestroyed && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Both callers record the claim; only shouldAdvance stops scanning and moves to the test call
     * view.
     */
    private fun finishConnection(shouldAdvance: Boolean) {
        preferenceStorage.setLivelyClaimingInProgress(false)
        preferenceStorage.setLivelyClaimedAtLeastOnce()

        if (shouldAdvance) {
            scanningStop()
            showTestCallView()
        }
    }

    private fun startSearchTimer() {
        trace()
        // Any earlier timer is removed first, so only one timeout is pending.
        cancelSearchTimer()
        mainHandler.postDelayed({
            handleSearchTimeout()
        }, SCANNING_TIMEOUT_IN_MILLISECONDS)
    }

    private fun finishActivity(goToComplete: Boolean) {
        trace()
        val nextActivity = if (goToComplete) ConnectDeviceCompleteActivity::class.java
        else MainActivity::class.java

        val intent = Intent(activity, nextActivity)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
        // Called right after startActivity and finish so the slide animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_right_left_in, R.anim.slide_right_left_out)
    }

    /**
     * Retry restarts the whole search; since it is not cancelable, the dialog closes only through
     * its two buttons.
     */
    private fun initializeConnectionErrorDialog(context: Context): AlertDialog {
        val dialogBuilder = LivelyAlertDialog.createDefaultThemedAlertDialog(activity)
        dialogBuilder.setTitle(R.string.connect_device_failed_title)
        dialogBuilder.setMessage(R.string.connect_device_failed_message)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setNegativeButton(R.string.retry) { _, _ -> startSearching() }
        dialogBuilder.setPositiveButton(R.string.call_support) { _, _ ->
            Analytics.trackEvent(Category.Errors, Action.CalledSupportForBluetoothHelp)
            TelephonyUtil.callCustomerSupport(context)
        }
        return dialogBuilder.create()
    }

    /**
     * Same layout as the connection error dialog with not-found wording; shown on association
     * failure and on the API 31+ timeout.
     */
    private fun initializeDeviceNotFoundDialog(context: Context): AlertDialog {
        val dialogBuilder = LivelyAlertDialog.createDefaultThemedAlertDialog(activity)
        dialogBuilder.setTitle(R.string.cannot_find_device_title)
        dialogBuilder.setMessage(R.string.cannot_find_device_message)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setNegativeButton(R.string.retry) { _, _ -> startSearching() }
        dialogBuilder.setPositiveButton(R.string.call_support) { _, _ ->
            Analytics.trackEvent(Category.Errors, Action.CalledSupportForBluetoothHelp)
            TelephonyUtil.callCustomerSupport(context)
        }
        return dialogBuilder.create()
    }

    private fun initializeBluetoothMonitoring() {
        bluetoothRadioBroadcastReceiver.register(object: IBluetoothRadioBroadcastReceiver.ICallback {
            // Turning the radio on restarts the search; turning it off asks at once to re-enable
            // it.
            override fun onTurnedOn() = startSearching()
            override fun onTurnedOff() = BluetoothUtil.enableBluetooth()
        })
        isRadioMonitored = true
    }

    private fun hideErrorDialogs() {
        // Only the connection error dialog is hidden; the device-not-found dialog stays up.
        mainHandler.post {
            connectionErrorDialog.hide()
        }
    }

    private fun showPairingView() {
        viewController.showPairingView(shouldShowCancelButton)
    }

    private fun showSuccessView() {
        viewController.showSuccessView()
    }

    private fun showTestCallView() {
        viewController.showTestCallView()
    }

    private fun showBatteryHelpView() {
        viewController.showBatteryHelp()
    }

    private fun cancelSearchTimer() {
        // Clears every pending post on mainHandler, not only the search timer:
        // runnableDeviceNotFound and any queued dialog show or hide go too.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A stored MAC address is the only claim test this class uses.
     */
    private fun isDeviceClaimed(): Boolean = preferenceStorage.getLivelyWearableStatus().hasMacAddress()
    /**
     * API 26 (O) and up takes the scan-and-associate path with CompanionDeviceManager; lower
     * levels use the remote service search only.
     */
    private fun requiresLinking(): Boolean = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O

    // endregion
}
