/*
 * Shows the Link overview as a list of two cards and runs a two-step location permission flow for
 * them. On view creation it shares the activity-scoped LinkViewModel and starts loading grants,
 * emergency contacts, accepted invites and pending invites. It recomputes suggested invites
 * whenever any of those four sources changes, and passes each suggested-invites update to the
 * callback as whether the list is non-empty. Cards call performAction, which opens the foreground
 * permission activity; an OK result there chains to the background one, whose OK result is
 * reported to the my-invites view holder factory.
 */
package com.prireria.lively.link

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentLinkSummaryBinding
import com.prireria.lively.link.adapters.LinkOverviewRecyclerViewAdapter
import com.prireria.lively.link.cards.myinvites.MyInvitesCard
import com.prireria.lively.link.cards.myinvites.MyInvitesCardViewHolderFactory
import com.prireria.lively.link.cards.suggestedinvites.MyInvitesCardFactory
import com.prireria.lively.link.cards.suggestedinvites.SuggestedInvitesCard
import com.prireria.lively.link.cards.suggestedinvites.SuggestedInvitesCardFactory
import com.prireria.lively.link.cards.suggestedinvites.SuggestedInvitesCardViewHolderFactory
import com.prireria.lively.permissions.location.GrantBackgroundLocationPermissionActivity
import com.prireria.lively.permissions.location.GrantForegroundLocationPermissionActivity
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardUpdateCallback
import com.prireria.lively.tabs.cards.ICard
import com.prireria.logging.ILoggable

/**
 * Fragment for Link overview.
 */
class LinkSummary : Fragment(), ILinkDataObserver, ILoggable, FragmentInteraction {
    private var _binding: FragmentLinkSummaryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Must be set through setSuggestedInviteCallback before the suggestedInvites observer first
     * fires, otherwise the lateinit access throws.
     */
    private lateinit var mCallback: ((Boolean)->Unit)
    private lateinit var mLinkViewModel: LinkViewModel
    /**
     * Set in onViewCreated to the my-invites view holder factory; until then it is null, so a
     * background grant result arriving earlier is dropped by the safe call.
     */
    private var locationPermissionGrantEvents: LocationPermissionGrantEvents? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches the created state.
     */
    private val backgroundResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK)
            locationPermissionGrantEvents?.backgroundPermissionGranted()
    }
    private val foregroundResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK)
            // A granted foreground permission immediately continues to the background permission
            // request, so the user passes through both steps in order.
            gotoBackgroundLocationPermissionActivity()
    }

    /**
     * Called when the associated view is created.
     *
     * @param inflater the LayoutInflater to inflate the view
     * @param container the viewGroup that contains the view
     * @param savedInstanceState the Bundle containing the saved instance state
     * @return the View for the fragment's UI
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        trace()
        _binding = FragmentLinkSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called immediately after onCreateView has been called and the view hierarchy associated
     * with the fragment has been created.
     *
     * @param view the view created in onCreateView
     * @param savedInstanceState the Bundle containing the saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trace()
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the title and loaded data are shared with the host activity
        // and its other fragments.
        mLinkViewModel = ViewModelProvider(requireActivity()).get(LinkViewModel::class.java)
        mLinkViewModel.title.value = getString(R.string.link_activity_title)

        val cardFactory = CardUpdateCallback()

        // Map view holder factory with each card type
        val factories = SparseArray<IOverviewCardViewHolderFactory>()
        // One instance serves both as the view holder factory for MyInvitesCard and as the
        // receiver of background-grant events.
        val cardViewHolder = MyInvitesCardViewHolderFactory(this)

        locationPermissionGrantEvents = cardViewHolder

        factories.put(
                MyInvitesCard.CARD_TYPE,
                cardViewHolder)

        factories.put(
                SuggestedInvitesCard.CARD_TYPE,
                SuggestedInvitesCardViewHolderFactory())
        // Starts the four loads before observing; each observer below calls getSuggestedInvites on
        // every emission, so it may run several times, once per source that delivers.
        mLinkViewModel.getAllGrants()
        mLinkViewModel.getAllEmergencyContacts()
        mLinkViewModel.getAllAcceptedInvites()
        mLinkViewModel.getAllPendingInvites()

        // Observe each corresponding live data coming from ViewModel
        mLinkViewModel.grants.observe(viewLifecycleOwner) {
            mLinkViewModel.getSuggestedInvites()
        }
        mLinkViewModel.acceptedInvites.observe(viewLifecycleOwner) {
            mLinkViewModel.getSuggestedInvites()
        }
        mLinkViewModel.pendingInvites.observe(viewLifecycleOwner) {
            mLinkViewModel.getSuggestedInvites()
        }
        mLinkViewModel.emergencyContacts.observe(viewLifecycleOwner) {
            mLinkViewModel.getSuggestedInvites()
        }

        mLinkViewModel.suggestedInvites.observe(viewLifecycleOwner, Observer {
            // A null list counts as zero, so the callback gets false; three suggestions give 3 >
            // 0, so it gets true.
            mCallback.invoke((it?.count() ?: 0) > 0)
        })

        // The order of insertion is the display order: my invites first, then suggested invites.
        val dataList: MutableList<ICard> = ArrayList()
        val myInviteCard = MyInvitesCardFactory.createSuggestedInvitesCard()
        val suggestedInviteCard =
                SuggestedInvitesCardFactory.createSuggestedInvitesCard(this, cardFactory)

        dataList.add(myInviteCard)
        dataList.add(suggestedInviteCard)

        // Populate the recycler view with the adapter
        val recyclerView = binding.linkSummaryRecyclerView
        val adapter = LinkOverviewRecyclerViewAdapter(
            dataList,
            factories,
            this)
        // Links the update callback handed to the suggested-invites card with this adapter before
        // the adapter is attached.
        cardFactory.registerCardAdapter(adapter)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Called when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // instance lives on.
        _binding = null
    }

    /**
     * Sets the callback invoked when suggested invites change.
     *
     * @param callback the callback told whether the user has suggested invites
     */
    override fun setSuggestedInviteCallback(callback: (Boolean) -> Unit) {
        trace()
        mCallback = callback
    }

    private fun gotoForegroundLocationPermissionActivity() {
        val intent = Intent(context, GrantForegroundLocationPermissionActivity::class.java)
        // Both permission activities receive the same extra, with key activity_name and value
        // invite, identifying the calling flow.
        intent.putExtra("activity_name", "invite")
        foregroundResultLauncher.launch(intent)
    }

    private fun gotoBackgroundLocationPermissionActivity() {
        val intent = Intent(context, GrantBackgroundLocationPermissionActivity::class.java)
        intent.putExtra("activity_name", "invite")
        backgroundResultLauncher.launch(intent)
    }

    /**
     * Action 123 starts at the foreground step, while 102 goes straight to the background step;
     * any other value does nothing.
     */
    override fun performAction(action: Int) {
        when (action) {
            123 -> gotoForegroundLocationPermissionActivity()
            102 -> gotoBackgroundLocationPermissionActivity()
        }
    }
}
