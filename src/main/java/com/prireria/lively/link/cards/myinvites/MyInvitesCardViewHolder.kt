/*
 * Shows a count of accepted and pending invites on a card, and routes its button according to the
 * location permissions granted. Three LiveData streams from a LinkViewModel scoped to the activity
 * each set a loaded flag and feed a failure flag that cannot be cleared. setupUI draws the count
 * only once all three have delivered; until then the loader stays up. Observers register once per
 * holder, so later binds redraw from the current values.
 */
package com.prireria.lively.link.cards.myinvites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.prireria.lively.R
import com.prireria.lively.constants.Constants
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding
import com.prireria.lively.databinding.ContentMyInvitesCardBinding
import com.prireria.lively.link.FragmentInteraction
import com.prireria.lively.link.LinkViewModel
import com.prireria.lively.link.LocationPermissionGrantEvents
import com.prireria.lively.permissions.PermissionCheckHelper
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.profile.services.EmergencyContact
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.logging.ILoggable
import kotlin.properties.Delegates

class MyInvitesCardViewHolder(
    myInvitesCardBinding: ContentMyInvitesCardBinding,
    private val mFragment: Fragment,
    private val mFragmentInteraction: FragmentInteraction
) : CardViewHolder(myInvitesCardBinding.root),
    ILivelyItemsListHelper<EmergencyContact>, ILoggable, LocationPermissionGrantEvents {

    private val mCardBody: ContentCardHeaderTextDescriptionButtonCountBinding =
        myInvitesCardBinding.profileCardBody
    /**
     * Scoped to the host activity, so this holder gets the same LinkViewModel instance as anything
     * else that asks that activity's provider.
     */
    private val mLinkViewModel: LinkViewModel =
        ViewModelProvider(mFragment.requireActivity()).get(LinkViewModel::class.java)
    /**
     * Each loaded flag turns true on the first delivery of its stream and is never reset, so the
     * count appears only after all three streams have emitted at least once.
     */
    private var mIsGrantsLoaded = false
    private var mIsAcceptedInvitesLoaded = false
    private var mIsPendingInvitesLoaded = false
    private var mObserversRegistered = false

    // Once a failure has been recorded it stays set.
    private var mFailure by Delegates.vetoable(false) { _, old, _ ->
        !old
    }

    override fun bindViewHolder(card: ICard) {
        trace()
        // Returns before getString, which throws if the fragment is not attached.
        if (mFragment.activity == null) return

        mCardBody.cardHeaderTitleText.text =
            mFragment.getString(R.string.my_invites_title)
        mCardBody.cardHeaderDescriptionText.text =
            mFragment.getString(R.string.my_invites_description)

        // If any stream has not delivered yet, showLoader keeps the loader shown whatever argument
        // it gets.
        showLoader(true)

        registerObservers()

        // Only a LivelyCard offers the failure hook; a reported failure switches the card to its
        // error view.
        if (card is LivelyCard) {
            card.registerFailureObserver {
                showFailure()
            }
        }
    }

    private fun registerObservers() {
        trace()
        if (mObserversRegistered) {
            // A rebind gets no new delivery from the observers already registered, so the current
            // values are shown here.
            showLoader(false)
            setupUI()
            return
        }
        mObserversRegistered = true

        // Tied to the fragment's view lifecycle, so deliveries stop when that view is destroyed.
        mLinkViewModel.acceptedInvites.observe(mFragment.viewLifecycleOwner) {
            mIsAcceptedInvitesLoaded = true
            // A null value sets mFailure to true, and because the delegate vetoes any change once
            // it is true, a later non-null delivery on any stream leaves the error view in place.
            mFailure = null == it
            debug("Received `acceptedInvites`: mFailure=$mFailure")
            showLoader(false)
            setupUI()
        }

        mLinkViewModel.pendingInvites.observe(mFragment.viewLifecycleOwner) {
            mIsPendingInvitesLoaded = true
            mFailure = null == it
            debug("Received `pendingInvites`: mFailure=$mFailure")
            showLoader(false)
            setupUI()
        }

        mLinkViewModel.grants.observe(mFragment.viewLifecycleOwner) {
            mIsGrantsLoaded = true
            mFailure = null == it
            debug("Received `grants`: mFailure=$mFailure")
            showLoader(false)
            setupUI()
        }
    }

    private fun showFailure() {
        debug(Throwable().stackTraceToString())
        mCardBody.cardErrorContainer.visibility = View.VISIBLE
        mCardBody.cardErrorText.visibility = View.VISIBLE
        mCardBody.loadingProgressBar.visibility = View.GONE
        mCardBody.cardContent.visibility = View.GONE
    }

    /**
     * For example, showLoader(false) after only acceptedInvites has arrived still shows the loader
     * and hides the content.
     */
    private fun showLoader(show: Boolean) {
        trace()
        if (mIsAcceptedInvitesLoaded && mIsPendingInvitesLoaded && mIsGrantsLoaded) {
            mCardBody.loadingProgressBar.visibility = if (show) View.VISIBLE else View.GONE
            mCardBody.cardContent.visibility = if (!show) View.VISIBLE else View.GONE
        } else {
            mCardBody.loadingProgressBar.visibility = View.VISIBLE
            mCardBody.cardContent.visibility = View.GONE
        }
    }

    private fun setupUI() {
        trace()

        // A recorded failure takes precedence over loaded data, so the error view replaces the
        // count.
        if (mFailure) {
            showFailure()
            return
        }

        if (mIsAcceptedInvitesLoaded && mIsPendingInvitesLoaded && mIsGrantsLoaded) {
            // Adds activeAcceptedInvites to the pending list size, treating a null pending list as
            // zero; for example, 2 active accepted and 3 pending shows 5.
            val invitations = mLinkViewModel.activeAcceptedInvites.size + (
                mLinkViewModel.pendingInvites.value?.size ?: 0)

            mCardBody.cardCounter.text = invitations.toString()

            // A count of zero picks the empty-state label, and the click handler below captures
            // this same count to choose between managing and sending invites.
            val buttonTextRes =
                if (invitations == 0)
                    R.string.my_invites_empty_button_text
                else
                    R.string.my_invites_button_text

            mCardBody.cardActionButton.text = mFragment.getString(buttonTextRes)
            mCardBody.cardActionButton.setOnClickListener {
                // Background permission is checked first; without it, 102 is passed if foreground
                // permission is granted and 123 if not, and the host decides what to do.
                if (checkBackgroundLocationPermissionsGranted()) {
                    if (invitations > 0) {
                        mFragment.findNavController().navigate(R.id.link_manage_invites)
                    } else {
                        mFragment.findNavController().navigate(R.id.send_invite)
                    }
                } else if (checkForegroundLocationPermissionsGranted()) {
                    mFragmentInteraction.performAction(102)
                } else {
                    mFragmentInteraction.performAction(123)
                }
            }
        } else {
            showLoader(true)
        }
    }

    private fun checkForegroundLocationPermissionsGranted(): Boolean {
        // A detached fragment yields false, so the click falls through to the last branch.
        return mFragment.activity?.run {
            PermissionCheckHelper(this).arePermissionsGranted(Constants.getRequiredLocationPermissions())
        } ?: false
    }

    private fun checkBackgroundLocationPermissionsGranted(): Boolean {
        return mFragment.activity?.run {
            PermissionCheckHelper(this).isBackgroundLocationPermissionGranted()
        } ?: false
    }

    override fun goNext(item: EmergencyContact) {
        trace()
        val bundle = Bundle()
        bundle.putParcelable("data", item)
    }

    override fun getListItemLabel(item: EmergencyContact): String {
        trace()
        return item.FullName
    }

    /**
     * Reached through the factory's forwarding, and opens the send-invite screen whatever the
     * current count is.
     */
    override fun backgroundPermissionGranted() {
        mFragment.findNavController().navigate(R.id.send_invite)
    }
}
