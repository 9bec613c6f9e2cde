/*
 * Collects cellular network details from a core system service and sends them as network analytics
 * events. initialize starts a call-state listener chosen by Android version. Each callback records
 * the call status and its time, and sends a report when the last call failed or six hours have
 * passed since the last report. A report runs in a background coroutine. It binds to the service,
 * reads its bundle and copies fields into filtered and unfiltered maps. It then adds the call
 * status, the trigger flag and, for OK subscriptions, the location, sends the event, and saves the
 * send time in SharedPreferences.
 */
package com.prireria.lively.remote.network

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.telephony.TelephonyManager
import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.ServiceResolver
import com.cydatia.core.client.SystemUtilities
import com.cydatia.core.client.detail.CoreInterface
import com.prireria.component.IComponent
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.location.ILocationComponent
import com.prireria.lively.remote.mqtt.IMessageSender
import com.prireria.lively.subscription.SubscriptionStatus
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Calls the setter only when the key exists and its value is a non-null String; otherwise nothing
 * is stored.
 */
internal inline fun Bundle.storeStringField(
    key: String,
    setter: (key: String, value: String) -> Unit
) {
    if (!containsKey(key)) return
    getString(key)?.let { value ->
        setter.invoke(key, value)
    }
}

/**
 * Values arrive as strings and are parsed here. A present key whose value is null gives 0, and a
 * string that is not an integer makes toInt throw.
 */
internal inline fun Bundle.storeIntField(
    key: String,
    setter: (key: String, value: Int) -> Unit
) {
    if (!containsKey(key)) return
    setter.invoke(key,
        getString(key)?.toInt() ?: 0
    )
}

/**
 * toBoolean gives true only for "true" in any letter case; any other string, or a null value,
 * gives false.
 */
internal inline fun Bundle.storeBooleanField(
    key: String,
    setter: (key: String, value: Boolean) -> Unit
) {
    if (!containsKey(key)) return
    setter.invoke(key, getString(key)?.toBoolean() ?: false)
}

class NetworkComponent(
    private val context: Context,
    private val messageSender: IMessageSender,
    private val locationComponent: ILocationComponent,
    private val preferenceStorage: IPreferenceStorage
) : IComponent, CallStatusCallback {

    companion object {
        private const val NETWORK_TYPE_UNKNOWN = "Unknown"
    }
    /**
     * Stays at "Unknown" until the first call-state callback arrives.
     */
    private var lastCallStatus: String = NETWORK_TYPE_UNKNOWN

    /**
     * Starts at construction time and is reset on every callback; it is both the event time and
     * the source of the message id.
     */
    private var lastModified: Long = System.currentTimeMillis()
    private val lastSentReportTimeKey = "lastSentReportTime"
    private val agentTriggeredKey = "AgentTriggered"
    /**
     * 6 hours, which is 21,600,000 ms.
     */
    private val sendReportPeriod = TimeUnit.HOURS.toMillis(6)
    private val telephonyManager: TelephonyManager by lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }

    /**
     * Before Android 12 (S) the PhoneStateListener-based CallStateListener is used, and from S on
     * TelephonyCallbackListener is used; both report back through callStatusUpdate.
     */
    private val telephonyListener: TelephonyListener by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            CallStateListener(this, telephonyManager)
        } else {
            TelephonyCallbackListener(this, telephonyManager, context)
        }
    }

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("NetworkComponent", Context.MODE_PRIVATE)
    }

    /**
     * Kept in SharedPreferences so the throttle survives restarts. It reads 0 if no report was
     * ever sent, so the first check always passes.
     */
    private var lastSentReportTime: Long
        get() = sharedPreferences.getLong(lastSentReportTimeKey, 0L)
        set(value) = sharedPreferences.edit().putLong(lastSentReportTimeKey, value).apply()

    override fun initialize() {
        telephonyListener.startListening()
    }

    /**
     * Each callback that passes the check sends its own report.
     */
    override fun callStatusUpdate(lastCallStatus: String) {
        this.lastCallStatus = lastCallStatus
        this.lastModified = System.currentTimeMillis()
        if(shouldSendNetworkReport()){
            sendNetworkReport(agentTriggered = false)
        }
    }

    private fun shouldSendNetworkReport(): Boolean {
        // Compares with the literal "Failed", which is CallStatus.FAILED. Example: last report at
        // hour 10 and a success at hour 14 gives 4 h, which is under 6, so nothing is sent; a
        // success at hour 16.5 is sent.
        return lastCallStatus == "Failed"
                || System.currentTimeMillis() - lastSentReportTime >= sendReportPeriod
    }

    override fun shutdown() {
        telephonyListener.stopListening()
    }

    /**
     * Callers that pass agentTriggered = true skip the throttle check. The work runs in its own
     * coroutine, so this returns at once.
     */
    fun sendNetworkReport(agentTriggered: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            var voiceNetworkType = NETWORK_TYPE_UNKNOWN
            var dataNetworkType = NETWORK_TYPE_UNKNOWN
            val filteredEventData = mutableMapOf<String, Any>()
            val unfilteredEventData = mutableMapOf<String, Any>()
            // Suspends until the service binding succeeds or fails.
            val networkReport = getReportBundle()

            // A null or empty bundle is only logged, and the report is still sent with the fields
            // added below.
            if (networkReport == null || networkReport.isEmpty()) {
                Timber.i("No network data to report")
            }
            networkReport?.let { bundle ->
                bundle.storeStringField("VoiceNetworkType") { _, networkType -> voiceNetworkType = networkType }
                bundle.storeStringField("DataNetworkType") { _, networkType -> dataNetworkType = networkType }
                // Signal and cell-identity values go into the filtered map, while bandwidth,
                // service state and radio flags go into the unfiltered one.
                bundle.storeIntField("RSRP", filteredEventData::put)
                bundle.storeIntField("RSRQ", filteredEventData::put)
                bundle.storeIntField("SNR", filteredEventData::put)
                bundle.storeIntField("TAC", filteredEventData::put)
                bundle.storeIntField("CID", filteredEventData::put)
                bundle.storeIntField("LAC", filteredEventData::put)
                bundle.storeIntField("MCC", filteredEventData::put)
                bundle.storeIntField("MNC", filteredEventData::put)
                bundle.storeStringField("Band", filteredEventData::put)
                bundle.storeIntField("UploadBandwidth", unfilteredEventData::put)
                bundle.storeIntField("DownloadBandwidth", unfilteredEventData::put)
                bundle.storeIntField("PreferredNetworkType", unfilteredEventData::put)
                bundle.storeStringField("CurrentNetwork", unfilteredEventData::put)
                bundle.storeStringField("Roaming", unfilteredEventData::put)
                bundle.storeStringField("DataServiceState", unfilteredEventData::put)
                bundle.storeStringField("VoiceServiceState", unfilteredEventData::put)
                bundle.storeStringField("SignalStrength", unfilteredEventData::put)
                bundle.storeBooleanField("VoLTEProvisioned", unfilteredEventData::put)
                bundle.storeBooleanField("WifiCallProvisioned", unfilteredEventData::put)
                bundle.storeBooleanField("MobileRadioPower", unfilteredEventData::put)
            }
            // Always included, even when there is no bundle.
            unfilteredEventData["LastCallStatus"] = lastCallStatus

            unfilteredEventData[agentTriggeredKey] = agentTriggered

            // A null subscription status makes the comparison false, so location is added only for
            // a status equal to OK.
            if (preferenceStorage.accountStatus.fiveStarSubscriptionStatus?.equals(SubscriptionStatus.OK) == true) {
                val location = locationComponent.location
                location?.let {
                    unfilteredEventData["Latitude"] = it.latitude
                    unfilteredEventData["Longitude"] = it.longitude
                }
            }
            // The id is lastModified in hex; for example 255 gives "NetworkReport:ff". Reports
            // sent without a callback in between share the same id.
            val messageIdentifier = String.format("NetworkReport:%x", lastModified)
            messageSender.sendNetworkAnalyticsEventMessage(
                messageIdentifier,
                lastModified,
                voiceNetworkType,
                dataNetworkType,
                filteredEventData,
                unfilteredEventData
            )
            // Set after the send call returns, also for agent-triggered reports, so these restart
            // the six-hour window too.
            lastSentReportTime = System.currentTimeMillis()
        }
    }

    /**
     * The resolver is closed when the block ends; any exception makes the result null.
     */
    private suspend fun getReportBundle(): Bundle? {
    return try {
            ServiceResolver(context).use { serviceResolver ->
                val binderContinuation = CompletableDeferred<IBinder?>()

                // The callback passes the binder, which may be null, on to the waiting coroutine.
                val serviceConnection = ServiceResolver.Connection(callback = { serviceBinder ->
                    binderContinuation.complete(serviceBinder)
                })

                // Bind to the core service and wait for its binder before creating the interface
                val systemRepository = if (ServiceResolver.Dependencies.bindService(serviceResolver.context, serviceConnection)) {
                    // A null binder, or a failed interface lookup, leaves systemRepository null;
                    // the connection is added to the resolver only once a binder arrives.
                    binderContinuation.await()?.let { binder ->
                        serviceResolver.connections.add(serviceConnection)
                        CommandHandler.Stub.asInterface(binder)?.let { handler ->
                            CoreInterface.creator(SystemUtilities::class, handler) as SystemUtilities
                        }
                    }
                } else {
                    null
                }
                if (systemRepository == null) {
                    Timber.w("Unable to connect to core service")
                }
                // Gives the service's bundle, or null when no connection was made.
                systemRepository?.networkReport
            }
        } catch (e: Exception) {
            // Returning null here still lets the caller send a report without network fields.
            Timber.e(e, "Unable to connect to INetworkService")
            null
        }
    }
}
