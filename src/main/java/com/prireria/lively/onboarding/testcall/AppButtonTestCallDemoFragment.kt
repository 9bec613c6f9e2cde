/*
 * Shows a mock home screen, with three icon tabs and two placeholder cards, around a five-star
 * button that sends a real call request. The fragment takes the remote service connection in
 * onCreate, registers an observer that only logs when the client connects, and unregisters it in
 * onDestroy. The button's click handler later sends the call request through that same
 * connection's message sender. Each resume records the screen view with both Analytics and
 * Firebase.
 */
package com.prireria.lively.onboarding.testcall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prireria.assertions.Assert
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.application.RemoteServiceConnectionProvider
import com.prireria.lively.databinding.FragmentAppButtonTestCallDemoBinding
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger
import com.prireria.lively.remote.messaging.IRemoteServiceConnection
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.ViewLabel
import com.prireria.lively.utilities.LayoutUtil
import com.prireria.lively.views.SingleClickListener
import com.prireria.logging.ILoggable

class AppButtonTestCallDemoFragment : Fragment()
{
    private val log = object : ILoggable {}

    /**
     * Set in onCreate, which runs before onCreateView attaches the click handler that uses it, so
     * the handler never reads it uninitialised.
     */
    private lateinit var serviceConnection: IRemoteServiceConnection

    private val remoteServiceConnectionObserver =
        IRemoteServiceConnection.IRemoteServiceConnectionObserver {
            log.debug("Remote Service Client Connected")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceConnection = RemoteServiceConnectionProvider.get()
        serviceConnection.registerConnectionObserver(remoteServiceConnectionObserver)
    }

    /**
     * Unregistering before super.onDestroy pairs with the registration in onCreate, so the
     * connection keeps no observer from this fragment after it is gone.
     */
    override fun onDestroy() {
        serviceConnection.unregisterConnectionObserver(remoteServiceConnectionObserver)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val binding = FragmentAppButtonTestCallDemoBinding.inflate(inflater, container, false)

        with(binding) {
            // Top padding equal to the status bar height keeps the toolbar content below the
            // status bar.
            tabsToolbar.setPadding(0, LayoutUtil.getStatusBarHeight(requireContext()), 0, 0)

            // Set up the tabs
            tabsTitleLayout.addTab(tabsTitleLayout.newTab().setText(R.string.tab_home_title))
            tabsTitleLayout.addTab(tabsTitleLayout.newTab().setText(R.string.tab_services_title))

            tabsTitleLayout.addTab(tabsTitleLayout.newTab().setText(R.string.tab_health_title))

            // Icons are set by index, so indices 0, 1 and 2 must match the order in which the
            // home, services and health tabs were added above.
            tabsTitleLayout.getTabAt(0)?.icon = requireContext().getDrawable(R.drawable.ic_tab_home)
            tabsTitleLayout.getTabAt(1)?.icon = requireContext().getDrawable(R.drawable.ic_tab_services)

            tabsTitleLayout.getTabAt(2)?.icon = requireContext().getDrawable(R.drawable.ic_tab_health)

            // Set up the first fake home card
            healthSafetyPlan.cardHeaderIconImage.setImageResource(R.drawable.ic_personal_emergency_profile)
            healthSafetyPlan.cardHeaderTitleText.text = getString(R.string.fake_home_activity_fake_card_title)
            healthSafetyPlan.cardHeaderDescriptionText.text = getString(R.string.fake_home_activity_fake_card_description)

            // Set up the second fake home card
            deviceCard.cardHeaderIconImage.setImageResource(R.drawable.ic_personal_emergency_profile)
            deviceCard.cardHeaderTitleText.text = getString(R.string.fake_home_activity_fake_card_2_title)
            // The second card has a title only; its description is set to an empty string.
            deviceCard.cardHeaderDescriptionText.text = ""

            val fiveStarCallButton = binding.tabsFiveStarCallButton
            initializeFiveStarButton(fiveStarCallButton)
        }

        return binding.root
    }

    override fun onResume()
    {
        super.onResume()

        Analytics.trackView(ViewLabel.OnboardingTapFiveStar)
        FirebaseAnalyticsEventLogger.logOnboardingScreenView("tap_5star")
    }

    private fun initializeFiveStarButton(fiveStarCallButton: FloatingActionButton)
    {
        Assert.notNull(fiveStarCallButton)

        fiveStarCallButton.setOnClickListener(SingleClickListener {
            log.debug("Five Star Button pressed.")

            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.testCallScreenIconInteractions())

            // Each accepted click sends the call request through the connection obtained in
            // onCreate; nothing here waits for a reply or changes the screen.
            serviceConnection.getMessageSender().callFiveStar()
        })
    }
}
