package com.prireria.lively.link.cards.manageinvites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentManageInvitesCardBinding
import com.prireria.lively.link.LinkGenericInviteViewModel
import com.prireria.lively.link.LinkViewModel
import com.prireria.lively.link.adapters.LinkListSingleItemTappableAdapter
import com.prireria.lively.link.services.AcceptedInvite
import com.prireria.lively.link.services.Grant
import com.prireria.lively.link.services.PendingInvite
import com.prireria.lively.link.services.Permission
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.logging.ILoggable

/**
 * ViewHolder for the manage invites card in Lively overview page.
 */
internal class ManageInviteCardViewHolder(
    manageInviteCardBinding: ContentManageInvitesCardBinding,
    fragment: Fragment
) : CardViewHolder(manageInviteCardBinding.root), ILivelyItemsListHelper<LinkGenericInviteViewModel>, ILoggable {

    /**
     * Scoped to the activity, so every fragment of that activity shares this LinkViewModel.
     */
    private val mLinkViewModel : LinkViewModel =
        ViewModelProvider(fragment.requireActivity() as ViewModelStoreOwner).get(LinkViewModel::class.java)

    /**
     * Holds card content data
     */
    private val mCardBody = manageInviteCardBinding

    private val mFragment: Fragment = fragment

    /**
     * Holds all the pending/accepted invites and its associated data
     */
    private val mLinkGenericInviteModelArray: ArrayList<LinkGenericInviteViewModel> =
        arrayListOf()

    /**
     * Binds the view of the pending and active accepted invites
     * in UI to the global view model when manage invites card is loaded in profile
     */
    override fun bindViewHolder(card: ICard) {
        trace()
        // A detached fragment has no activity, and getString or requireContext would throw.
        if (mFragment.activity == null) {
            return
        }
        //Handles button click on Manage invites Card
        mCardBody.manageInvitesDescriptionText.setText(R.string.manage_invites_message)
        mCardBody.actionButton.text =
            mFragment.getString(R.string.manage_invites_someone_title)
        mCardBody.actionButton.setOnClickListener {
            trace()
            mFragment.findNavController().navigate(R.id.send_invite)
        }
        // The loader stays visible until showData runs. Cards that are not a LivelyCard never
        // clear it.
        mCardBody.cardErrorText.visibility = View.GONE
        showLoader(true)
        if (card is LivelyCard) {
            //Display error message when the card reports a failure
            card.registerFailureObserver {
                mCardBody.cardErrorText.visibility = View.VISIBLE
                mCardBody.loadingProgressBar.visibility = View.GONE
                mCardBody.cardContent.visibility = View.GONE
            }
            prepareData()
        }
    }

    /**
     * Prepares the model needed for pending and active accepted invites
     */
    private fun prepareData() {
        trace()
        // Cleared first so that rebinding does not duplicate entries.
        mLinkGenericInviteModelArray.clear()
        //Retrieves Pending Invites
        val pendingInvites : Array<PendingInvite>? = mLinkViewModel.pendingInvites.value
        //Retrieves Active Accepted Invites
        val acceptedInvites : ArrayList<AcceptedInvite> = mLinkViewModel.activeAcceptedInvites

        //Maps Pending Invites data to the model being used in Lively
        pendingInvites?.forEach {
            val linkGenericInviteViewModel = LinkGenericInviteViewModel(it)

            val pendingInvitePermission : Permission? =
                it.Permissions.find { pe -> pe.Id.equals("1") }

            // The locator permission is the one with id "1". An invite with no such permission
            // gets false.
            linkGenericInviteViewModel.hasLocatorPermission = pendingInvitePermission != null
            mLinkGenericInviteModelArray.add(linkGenericInviteViewModel)
        }

        acceptedInvites.forEach{
            val linkGenericInviteViewModel = LinkGenericInviteViewModel(it)

            // Matched by grant userId against the accepted invite id. A missing grant, or null
            // grants, gives hasLocatorPermission false.
            val grant : Grant? =
                mLinkViewModel.grants.value?.find { gr -> gr.UserId == it.Id }

            //Check for all the active accepted invites for locator permission
            val permission = grant?.Permissions?.find { pe -> (pe.Id.toInt() == 1) }

            //Maps Active Accepted Invites data to the model being used in Lively
            linkGenericInviteViewModel.hasLocatorPermission = permission != null
            mLinkGenericInviteModelArray.add(linkGenericInviteViewModel)
        }

        //Sorts the Pending and Active Accepted Invites entries alphabetically by First name
        if(mLinkGenericInviteModelArray.size > 1){
            // sortBy is stable, so entries with equal first names keep pending-before-accepted
            // order.
            mLinkGenericInviteModelArray
                .sortBy { linkGenericInviteViewModel -> linkGenericInviteViewModel.firstName }
        }

        showData()
    }

    /**
     * Shows the pending and active accepted invites entries in UI after fetching from global view model
     */
    private fun showData() {
        trace()
        showLoader(false)
        // A new adapter is set on each bind. It reads mLinkGenericInviteModelArray directly, not a
        // copy.
        val itemsListAdapter = LinkListSingleItemTappableAdapter(
            mLinkGenericInviteModelArray, mFragment, this
        )
        val manager =
            LinearLayoutManager(mFragment.context, LinearLayoutManager.VERTICAL, false)
        mCardBody.manageInviteRecyclerView.layoutManager = manager
        mCardBody.manageInviteRecyclerView.adapter = itemsListAdapter
    }

    /**
     * Shows loading bar while the manage invites card is being loaded in Lively overview page
     */
    private fun showLoader(show: Boolean) {
        trace()
        mCardBody.loadingProgressBar.visibility =
            if (show) View.VISIBLE else View.GONE
        mCardBody.cardContent.visibility =
            if (show) View.GONE else View.VISIBLE
    }

    /**
     * Navigates the pending and active accepted invites data to invite detail fragment screen
     */
    override fun goNext(item: LinkGenericInviteViewModel) {
        trace()
        val bundle = Bundle()
        // The receiving screen must read the item under the same "data" key.
        bundle.putParcelable("data", item)
        mFragment.findNavController().navigate(R.id.invite_detail, bundle)
    }

    /**
     * Fetches and formats the data like name and "Invite Pending" text for the pending invite entries
     * to be displayed in UI
     */
    override fun getListItemLabel(item: LinkGenericInviteViewModel): String {
        trace()
        val inviteType = LinkGenericInviteViewModel.InviteType.PENDING
        val inviteTypePending =
            mFragment.getString(R.string.manage_invites_pending_invite_message)
        // With firstName "A" and lastName "B", a pending invite gives "A B " followed by the
        // pending message. Any other type gives "A B".
        val pendingLabelName = if (inviteType == item.inviteType) " $inviteTypePending" else ""
        return "${item.firstName} ${item.lastName}$pendingLabelName"
    }
}
