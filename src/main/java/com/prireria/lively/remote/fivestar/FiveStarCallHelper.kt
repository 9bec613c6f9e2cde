/*
 * Runs the urgent-response call flow: it reads the outbound and emergency numbers from application
 * settings, opens and closes the call screen, places cellular calls and announces each call stage.
 * Stage methods go through sendCallState, which stores the stage's action string in preference
 * storage and then broadcasts it under a permission, so isConfirmingCall can read the last stored
 * stage later. Emergency calls first try the core service over a bound binder and fall back to an
 * ordinary cellular call. While onboarding is incomplete, the countdown, the SIP start and
 * cellular calls also record onboarding screen views.
 */
package com.prireria.lively.remote.fivestar

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.ServiceResolver
import com.cydatia.core.client.SystemUtilities
import com.cydatia.core.client.detail.CoreInterface

import com.prireria.lively.core.CoreValidator
import com.prireria.lively.fivestar.UrgentResponseCallActivity
import com.prireria.lively.onboarding.OnboardingHelper
import com.prireria.lively.remote.database.configuration.IConfigurationStorage
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.ViewLabel
import com.prireria.lively.utilities.ExceptionReporter
import com.prireria.lively.utilities.TelephonyUtil

import java.util.function.Consumer

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * logOnboardingScreenView receives the screen names "cancel_test_call" and "test_call" from the
 * onboarding branches below.
 */
class FiveStarCallHelper(
        private val context: Context,
        private val configurationStorage: IConfigurationStorage,
        private val preferenceStorage: IPreferenceStorage,
        private val onboardingHelper: OnboardingHelper,
        private val logOnboardingScreenView: Consumer<String>) : IFiveStarCallHelper
{
    // Used only when the pending intent in startActivity is cancelled.
    private val log = FiveStarCallLogger()

    override fun getFiveStarOutboundNumber(): String =
        configurationStorage.getLivelyApplicationSettings().fiveStarOutboundNumber

    override fun getEmergencyNumber(): String =
        configurationStorage.getLivelyApplicationSettings().emergencyNumber

    override fun startFiveStarCallActivity()
    {
        val intent = Intent(context, UrgentResponseCallActivity::class.java)

        // Flag Notes:
        //      Flag: FLAG_ACTIVITY_NEW_TASK
        //      Flag: FLAG_ACTIVITY_NO_HISTORY
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY

        // Calls the private PendingIntent-based startActivity below, not Context.startActivity.
        startActivity(intent)
    }

    override fun closeFiveStarCallActivity()
    {
        // Unlike sendCallState, this broadcast does not touch preference storage, so the stored
        // call state stays as it was.
        val closeIntent = Intent("com.prireria.lively.fivestar.broadcast.CLOSE_ACTIVITY")
        sendBroadcast(closeIntent)
    }

    override fun clearFiveStarCallState()
    {
        preferenceStorage.clearFiveStarCallState()
    }

    override fun callFiveStarCellular()
    {
        // Goes straight to the cellular call with no attempt through the core service.
        placeCellularCall(fiveStarOutboundNumber)
    }

    override fun callEmergencyNumberCellular()
    {
        // Short-circuits: if core is unavailable, no binding is tried and the normal call is
        // placed. If core is available but placePrivilegedCellularCall returns false, the same
        // fallback runs. It is skipped only when the privileged request went through.
        if (!CoreValidator.isCoreAvailable() || !placePrivilegedCellularCall(emergencyNumber))
        {
            placeCellularCall(emergencyNumber)
        }
    }

    override fun sendCallConfirmation()
    {
        // Only Success yields the activated action. Any other status sends the unactivated one,
        // which isConfirmingCall does not count as confirming.
        if (preferenceStorage.getAuthenticationStatus().value == AuthenticationStatus.Success)
        {
            sendCallState("com.prireria.lively.fivestar.broadcast.CALL_CONFIRMATION")
        }
        else
        {
            sendCallState("com.prireria.lively.fivestar.broadcast.UNACTIVATED_CALL_CONFIRMATION")
        }
    }

    override fun isConfirmingCall(): Boolean
    {
        val callState = preferenceStorage.getApplicationStatus().fiveStarCallState

        // True only when the last stored stage is the activated confirmation. A later stage, such
        // as a countdown or a cancellation, overwrites it and makes this false.
        return "com.prireria.lively.fivestar.broadcast.CALL_CONFIRMATION" == callState
    }

    override fun sendCallCountdown()
    {
        // The analytics and the screen-name callback run before the broadcast, and only during
        // onboarding.
        if (!onboardingHelper.isOnboardingComplete())
        {
            Analytics.trackView(ViewLabel.OnboardingCancelTestCall)
            logOnboardingScreenView.accept("cancel_test_call")
        }

        sendCallState("com.prireria.lively.fivestar.broadcast.CALL_COUNTDOWN")
    }

    override fun sendCallDelay(millisecondsRemaining: Long)
    {
        // Sends a progress update only. No state is stored, and the remaining time travels in the
        // "CallDelay" extra in milliseconds.
        val delayIntent = Intent("com.prireria.lively.fivestar.broadcast.CALL_DELAY_UPDATE")
        delayIntent.putExtra("CallDelay", millisecondsRemaining)
        sendBroadcast(delayIntent)
    }

    override fun sendCallCancelled()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.CALL_CANCELLED")
    }

    override fun sendSipCallStarting()
    {
        if (!onboardingHelper.isOnboardingComplete())
        {
            Analytics.trackView(ViewLabel.OnboardingTestCall)
            logOnboardingScreenView.accept("test_call")
        }

        sendCallState("com.prireria.lively.fivestar.broadcast.SIP_CALL_STARTING")
    }

    override fun sendSipCallConnecting()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.SIP_CALL_CONNECTING")
    }

    override fun sendSipCallConnected()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.SIP_CALL_CONNECTED")
    }

    override fun sendSipCallEnded()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.SIP_CALL_ENDED")
    }

    override fun sendSipCallFailure()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.SIP_CALL_FAILURE")
    }

    override fun sendCellularCallConnected()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.CELLULAR_CALL_CONNECTED")
    }

    override fun sendCellularCallEnded()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.CELLULAR_CALL_ENDED")
    }

    override fun sendCellularCallFailure()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.CELLULAR_CALL_FAILURE")
    }

    override fun sendEmergencyCallStarted()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.EMERGENCY_CALL")
    }

    override fun sendEmergencyCallFailure()
    {
        sendCallState("com.prireria.lively.fivestar.broadcast.EMERGENCY_CALL_FAILURE")
    }

    private fun sendCallState(callState: String)
    {
        // The state is stored before the broadcast goes out, so a receiver that reads preference
        // storage on receipt sees the new stage. The action string doubles as the stored value.
        preferenceStorage.setFiveStarCallState(callState)
        val statusIntent = Intent(callState)
        sendBroadcast(statusIntent)
    }

    private fun sendBroadcast(intent: Intent)
    {
        // Only receivers that hold this permission get these broadcasts.
        context.sendBroadcast(intent, "com.prireria.lively.permission.FIVE_STAR")
    }

    private fun placeCellularCall(number: String)
    {
        // The same tracking as in sendSipCallStarting, so a cellular test call during onboarding
        // is logged as the test-call screen.
        if (!onboardingHelper.isOnboardingComplete())
        {
            Analytics.trackView(ViewLabel.OnboardingTestCall)
            logOnboardingScreenView.accept("test_call")
        }

        TelephonyUtil.callNumber(context, number)
    }

    // Returns true only if the core service was reached and the emergency call was requested through it
    private fun placePrivilegedCellularCall(number: String): Boolean
    {
        // runBlocking holds the calling thread until the binding attempt and the emergency request
        // finish on the IO dispatcher.
        val result = runBlocking {
            withContext(Dispatchers.IO) {
                // use closes the resolver when the block exits, whether it returns or throws.
                ServiceResolver(context).use { resolver ->
                    val binderDeferred = CompletableDeferred<IBinder?>()
                    // The callback completes the deferred with whatever binder the service hands
                    // back, which may be null.
                    val connection = ServiceResolver.Connection { binder -> binderDeferred.complete(binder) }
                    var systemUtilities: SystemUtilities? = null
                    // If binding fails, the await is skipped and systemUtilities stays null.
                    if (ServiceResolver.Dependencies.bindService(resolver.context, connection))
                    {
                        val binder = binderDeferred.await()
                        if (binder != null)
                        {
                            // The connection is registered with the resolver only after a non-null
                            // binder arrives.
                            resolver.connections.add(connection)
                            val handler = CommandHandler.Stub.asInterface(binder)
                            if (handler != null)
                            {
                                // Builds a SystemUtilities proxy that sends its calls through the
                                // command handler.
                                systemUtilities = CoreInterface.creator(SystemUtilities::class, handler) as SystemUtilities
                            }
                        }
                    }
                    if (systemUtilities == null)
                    {
                        Timber.w("Unable to connect to core service")
                    }
                    // The safe call makes the block evaluate to null when no SystemUtilities was
                    // obtained. Otherwise it yields callEmergency's result.
                    systemUtilities?.callEmergency(number)
                }
            }
        }
        // A non-null result means the request reached the core service, so
        // callEmergencyNumberCellular skips its fallback.
        return result != null
    }

    private fun startActivity(intent: Intent)
    {
        try
        {
            // RequestCode = 0: The private request code for the sender
            val activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            // If the pending intent has been cancelled, send throws CanceledException, which is
            // handled below.
            activity.send()
        }
        catch (e: PendingIntent.CanceledException)
        {
            // The failure is logged and reported but not rethrown, so callers continue as though
            // the screen opened.
            log.error("Unable to start activity!", e)
            ExceptionReporter.logException(e)
        }
    }
}
