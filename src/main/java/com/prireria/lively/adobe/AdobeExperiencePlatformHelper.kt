/*
 * Sends app analytics through the Adobe Mobile SDK to an Edge backend, and builds the named
 * welcome and onboarding events the app reports. registerExtensions should run once the
 * Application exists and before any sendEvent call, because it registers the Edge extension that
 * sends events. When startup completes, it also grants collect consent. Screens take a fresh
 * AdobeExperienceEvent from a factory member and pass it to sendEvent, which nests the event's
 * dictionary under tenantId and sends it as XDM on a background coroutine. An instance that
 * observes a lifecycle forwards resume and pause to MobileCore, and runTests pushes fixed sample
 * data through the event, action and state paths.
 */
package com.prireria.lively.adobe

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.Identity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The instance only carries the lifecycle callbacks at the bottom. All setup, event building and
 * sending live in the companion, so they need no instance.
 */
class AdobeExperiencePlatformHelper : LifecycleObserver {

    companion object {

        private val stagingAepAppId
            get() = "STAGING_AEP_APP_ID_PLACEHOLDER"
        private val debugAepAppId
            get() = "DEBUG_AEP_APP_ID_PLACEHOLDER"
        private val prodAepAppId
            get() = "PROD_AEP_APP_ID_PLACEHOLDER"
        /**
         * Key under which every event body is nested in the XDM map; both sendEvent and
         * sendTestEvent use it. It is internal, so other code in the module can read it and build
         * matching payloads.
         */
        internal val tenantId
            get() = "_TENANT_ID_PLACEHOLDER"
        /**
         * This is the only id passed to configureWithAppID, and it resolves to prodAepAppId. To
         * point the SDK at another environment, change this getter.
         */
        private val aepAppId
            get() = prodAepAppId

        @JvmStatic
        fun registerExtensions(application: Application) {
            // Each call starts a new, unretained scope on the IO pool, so the caller returns at
            // once. Nothing can cancel or await this setup.
            CoroutineScope(Dispatchers.IO).launch {
                // The Application must be set before configuration and extension registration,
                // since the SDK needs it to reach platform services.
                MobileCore.setApplication(application)
                MobileCore.configureWithAppID(aepAppId)
                // Only the registration and start calls are guarded. A throw from setApplication
                // or configureWithAppID is not caught here and ends the coroutine.
                try {
                    Signal.registerExtension()
                    Lifecycle.registerExtension()
                    UserProfile.registerExtension()
                    Edge.registerExtension()
                    Identity.registerExtension()
                    Consent.registerExtension()
                    // This is the core Identity extension, named in full because the imported
                    // Identity on the line above is the Edge Identity one. Both are registered.
                    com.adobe.marketing.mobile.Identity.registerExtension()
                    Assurance.registerExtension()
                    // start runs after every registerExtension call above. Its callback fires once
                    // startup finishes, so the consent update reaches a registered Consent
                    // extension.
                    MobileCore.start {
                        // The payload nests as consents, then collect, then val = "y". This sets
                        // collect consent to yes on every launch, whatever was stored before.
                        Consent.update(mapOf("consents" to mapOf(
                            "collect" to mapOf(
                                "val" to "y"
                            )
                        )))
                    }
                } catch (e: Exception) {
                    // Registration failures are only logged. Later sendEvent calls still run and
                    // get no error back.
                    Timber.e(e, "failed to register")
                }
            }

        }

        @JvmStatic
        fun sendEvent(event: AdobeExperienceEvent) {
            // Each event gets its own launch on the IO pool, so two sendEvent calls made back to
            // back are not guaranteed to reach Edge in call order.
            CoroutineScope(Dispatchers.IO).launch {
                // For example, if tenantId is "_t" and the dictionary is {appState: {...}}, the
                // XDM sent is {"_t": {appState: {...}}}. There is no top-level eventType, unlike
                // sendTestEvent.
                val json = mapOf(
                    tenantId to event.asDictionary()
                )
                // The null response callback means any Edge reply or error is dropped.
                Edge.sendEvent(ExperienceEvent.Builder().setXdmSchema(json).build(), null)
            }
        }

        /**
         * Every welcome member is a getter with no backing field, so each read builds a new event.
         * A caller can change the returned object without affecting later reads.
         */
        @JvmStatic
        val welcomeEvent: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            // Screen loads set appState.name, while interactions set interaction.name. Each
            // factory below follows this split.
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Welcome: Welcome"
            return event
        }
        
        @JvmStatic
        val welcomeScreenLearnMoreInteraction: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Welcome: Learn More"
            return event
        }

        @JvmStatic
        val welcomeScreenLogInInteraction: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Welcome: Log in"
            return event
        }

        @JvmStatic
        val welcomeLearnMoreEventPage1: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Welcome: Learn more"
            return event
        }

        @JvmStatic
        val welcomeLearnMoreEventPage2: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Welcome: Learn more 2"
            return event
        }

        @JvmStatic
        val welcomeLearnMoreEventPage3: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Welcome: Learn more 3"
            return event
        }

        @JvmStatic
        val welcomeLearnMoreCancelInteraction: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Welcome: Cancel"
            return event
        }

        @JvmStatic
        val welcomeLivelyPackages: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Welcome: Lively Packages"
            return event
        }

        @JvmStatic
        val welcomeCallToSignUp: AdobeExperienceEvent get() {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Welcome: Call"
            return event
        }

        @JvmStatic
        fun numberPadEvent(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Welcome: Enter Number"
            event.appState.nodeId = "onboard_enter_number"
            // Starts the "Lively Onboarding" task with isStart = 1. setUpComplete closes it with
            // isComplete = 1, so the two names must stay identical for start and completion to refer
            // to the same task.
            event.tasks = mutableListOf(
                AdobeExperienceEventTask().apply {
                name = "Lively Onboarding"
                isStart = 1
            })

            return event
        }

        @JvmStatic
        fun accountNotFoundPopUp(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding Error"
            // Reports the error popup as content with isImpression = 1, so one shown popup counts as
            // one impression.
            event.content = mutableListOf(AdobeExperienceEventContent().apply {
                name = "Account not found"
                type = "error"
                isImpression = 1
            })

            return event
        }

        @JvmStatic
        fun accountNotFoundPopUpButtons(buttonName: String): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            // With buttonName "Retry", the name becomes "Onboarding: Account not found: Retry".
            event.interaction.name = "Onboarding: Account not found: $buttonName"
            return event
        }

        @JvmStatic
        fun confirmCode(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Confirm Code"
            // Some screen loads add a nodeId beside the name. Reports keyed on nodeId will only
            // see the screens that set it.
            event.appState.nodeId = "onboarding_confirm_code"
            return event
        }

        @JvmStatic
        fun confirmCodeResendInteraction(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Resend"
            return event
        }

        @JvmStatic
        fun termsOfUse(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Terms of Use"
            event.appState.nodeId = "onboarding_terms_of_use"
            return event
        }

        @JvmStatic
        fun termsOfUseSkipToBottomButton(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Skip to Bottom"
            return event
        }

        @JvmStatic
        fun acceptTerms(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Accept Terms"
            return event
        }

        @JvmStatic
        fun onBoardingPermissions(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Permissions"
            event.appState.nodeId = "onboarding_permissions"
            return event
        }

        @JvmStatic
        fun onBoardingPermissionInteractions(permissionName: String) : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            // The suffix is always ": Next". For example, "Location" gives "Onboarding: Location:
            // Next". Use nextForPermission when the user's answer should be recorded.
            event.interaction.name = "Onboarding: $permissionName: Next"
            return event
        }

        @JvmStatic
        fun nextForPermission(permissionName: String, response: String): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            // With ("Location", "Allow"), the name becomes "Onboarding: Location: Allow".
            event.interaction.name = "Onboarding: $permissionName: $response"
            return event
        }

        @JvmStatic
        fun whereAreYou() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            // None of the permission sub-screens here sets a nodeId, so they can only be matched
            // by appState.name.
            event.appState.name = "Onboarding: Permissions: Location: Foreground Location"
            return event
        }

        @JvmStatic
        fun notifications() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            // Analytics reports match this name exactly as written, so changing its spelling
            // splits the data.
            event.appState.name = "Onboarding: Permissions: Notificatons"
            return event
        }

        @JvmStatic
        fun runInBackGround(): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Permissions: Run in Background"
            return event
        }

        @JvmStatic
        fun continueForRunInBackGround() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Run in Background: Continue"
            return event
        }

        @JvmStatic
        fun confirmAccount() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Confirm Account"
            event.appState.nodeId = "onboarding_confirm_account"
            return event
        }

        @JvmStatic
        fun confirmAccountEditMyInformation() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Edit Account Info"
            return event
        }

        @JvmStatic
        fun editAccount() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Edit Account"
            event.appState.nodeId = "onboarding_edit_account"
            return event
        }

        @JvmStatic
        fun testCallScreen() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Test Call"
            event.appState.nodeId = "onboarding_educate_testcall"
            return event
        }

        @JvmStatic
        fun testCallScreenInteractions() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Ready to Make a Test Call"
            return event
        }

        @JvmStatic
        fun testCallScreenIconInteractions() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Test Call Icon"
            return event
        }

        @JvmStatic
        fun testCallCountDown() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Test Call Countdown"
            // The nodeId and the appState name use different wording, so reports keyed on either
            // must match these exact strings.
            event.appState.nodeId = "onboarding_tap_5star"
            return event
        }

        @JvmStatic
        fun testCallCancelInteractions() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Cancel Test Call"
            return event
        }

        @JvmStatic
        fun setUpComplete() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
            event.appState.name = "Onboarding: Setup Complete"
            event.appState.nodeId = "onboarding_complete"
            // Only isComplete is set on this task, and the name must match the one numberPadEvent
            // starts.
            event.tasks = mutableListOf(
                AdobeExperienceEventTask().apply {
                    name = "Lively Onboarding"
                    isComplete = 1
                }
            )
            return event
        }

        @JvmStatic
        fun setUpCompleteInteraction() : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            event.interaction.name = "Onboarding: Setup Complete: Go to Home Screen"
            return event
        }

        @JvmStatic
        fun callSupportInteraction(screenName: String?): AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            // The screen name is used as a prefix with no space before the colon: "Home" gives
            // "Home:Call Support", and null gives ":Call Support".
            event.interaction.name = "${screenName ?: ""}:Call Support"
            return event
        }

        @JvmStatic
        fun callSupportPopUpButtonInteraction(buttonName: String) : AdobeExperienceEvent {
            val event = AdobeExperienceEvent()
            event.event.type = AdobeExperienceEventEvent.EventType.interaction
            // The prefix is fixed whatever screen opened the popup: "Cancel" gives
            // "OnBoarding:Call Support:Cancel".
            event.interaction.name = "OnBoarding:Call Support:$buttonName"
            return event
        }

        /**
         * This builds an XDM map by hand with eventType at the top level and the sample body under
         * tenantId. It sends through the same Edge call as sendEvent, but skips
         * AdobeExperienceEvent.
         */
        private fun sendTestEvent() {
            // tasks is an array of two maps: one task with start and complete both 1, and one with
            // both 0.
            val json = mapOf(
                "eventType" to "TestEvent",
                tenantId to mapOf(
                    "appState" to mapOf("name" to "app state name","referrerUrl" to "http://some.url.com"),
                    "application" to mapOf("schemaName" to "0.0.1","schemaVersion" to "0.0.2","version" to "0.0.3"),
                    "event" to mapOf("type" to "fake event type"),
                    "source" to mapOf("name" to "fake source name","versionId" to "fake version id","viewType" to "fake view type"),
                    "tasks" to arrayOf(mapOf("isComplete" to 1,"isStart" to 1,"name" to "fake task 1"),mapOf("isComplete" to 0,"isStart" to 0,"name" to "fake task 2"))
                )
            )
            // The map is built on the caller's thread, and only the send runs on the IO pool.
            CoroutineScope(Dispatchers.IO).launch {
                Edge.sendEvent(ExperienceEvent.Builder().setXdmSchema(json).build(), null)
            }
        }

        private fun sendTestAction() {
            CoroutineScope(Dispatchers.IO).launch {
                // trackAction goes through MobileCore with two context data entries, not through
                // Edge.
                MobileCore.trackAction("TestAction", mapOf("data1" to "action data 1","data2" to "action data 2"))
            }
        }

        private fun sendTestState() {
            CoroutineScope(Dispatchers.IO).launch {
                // trackState mirrors sendTestAction, reporting a state name with two context data
                // entries.
                MobileCore.trackState("TestState", mapOf("data1" to "state data 1","data2" to "state data 2"))
            }
        }

        /**
         * Each of the three helpers launches its own coroutine, so the sample event, action and
         * state can arrive in any order.
         */
        @JvmStatic
        fun runTests() {
            sendTestEvent()
            sendTestAction()
            sendTestState()
        }
    }

    /**
     * These callbacks fire only after an instance is added as an observer to a Lifecycle. Despite
     * the method name, this one runs on ON_RESUME.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun onStarted() {
        // Passing null sends no extra context data with the lifecycle start.
        MobileCore.lifecycleStart(null)
    }

    /**
     * This runs on ON_PAUSE, so each resume and pause pair marks one lifecycle session span in
     * MobileCore.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    fun onStopped() {
        MobileCore.lifecyclePause()
    }
}
