/*
 * Binds the suggested invites card layout by filling in the title and description, showing a
 * loader, then swapping in a tappable list once the activity-scoped LinkViewModel holds a
 * non-empty suggestedInvites list. Data arrives either from the immediate read in bindViewHolder
 * or from the LiveData observer, and both paths go through handleDataLoaded. A failure observer on
 * the bound card replaces the content with the error text. Tapping an item navigates to the
 * send_invite destination, carrying the contact in a bundle.
 */
package com.prireria.lively.link.cards.suggestedinvites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentSuggestedInvitesCardBinding
import com.prireria.lively.link.LinkViewModel
import com.prireria.lively.link.adapters.LinkListSingleItemTappableAdapter
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.profile.services.EmergencyContact
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.logging.ILoggable

class SuggestedInvitesCardViewHolder(suggestedInvitesCardBinding:ContentSuggestedInvitesCardBinding, fragment: Fragment): CardViewHolder(suggestedInvitesCardBinding.root),
    ILivelyItemsListHelper<EmergencyContact>, ILoggable {
    private val mCardBody = suggestedInvitesCardBinding
    private val mFragment = fragment
    /**
     * Scoped to the activity, so every holder and fragment in that activity that reads
     * suggestedInvites shares one LinkViewModel instance.
     */
    private val mLinkViewModel = ViewModelProvider((fragment.requireActivity() as ViewModelStoreOwner)).get(
        LinkViewModel::class.java)
    /**
     * Kept as a single instance so repeated binds re-register the same observer rather than adding
     * new ones.
     */
    private val mInvitesObserver = Observer<Any?> { handleDataLoaded() }
    /**
     * The last card given a failure observer; a rebind with that same card skips registering
     * another one.
     */
    private var mFailureObservedCard: ICard? = null

    override fun bindViewHolder(card: ICard) {
        trace()

        // A fragment no longer attached to an activity has nothing to bind into, so the view is
        // left unchanged.
        if (mFragment.activity == null){
            return
        }

        mCardBody.suggestedInvitesTitleText.setText(R.string.suggested_invites_title)
        mCardBody.suggestedInvitesDescriptionText.setText(R.string.suggested_invites_message)
        mCardBody.cardErrorText.visibility = View.GONE
        showLoader(true)
        registerObservers()
        // observe() does not call an observer already registered, so a rebind shows the current
        // value here.
        handleDataLoaded()
        if(card is LivelyCard && card !== mFailureObservedCard) {
            mFailureObservedCard = card
            card.registerFailureObserver {
                run {
                    trace()
                    mCardBody.cardErrorText.visibility = View.VISIBLE
                    mCardBody.loadingProgressBar.visibility = View.GONE
                    mCardBody.cardContent.visibility = View.GONE
                }
            }
        }
    }
    private fun showLoader( show : Boolean){
        trace()
        mCardBody.loadingProgressBar.visibility = if(show)View.VISIBLE else View.GONE
        mCardBody.cardContent.visibility = if(show)View.GONE else View.VISIBLE
    }
    private fun handleDataLoaded(){
        trace()

        val data = mLinkViewModel.suggestedInvites.value
        // Null or empty data leaves the loader showing, so an empty list keeps the progress bar up
        // until a non-empty value arrives.
        if(data != null && data.isNotEmpty()) {
            mCardBody.suggestedInviteRecyclerView.layoutManager = LinearLayoutManager(mFragment.context, LinearLayoutManager.VERTICAL, false)
            mCardBody.suggestedInviteRecyclerView.adapter= LinkListSingleItemTappableAdapter(
                data,
                mFragment,
                this
            )
            showLoader(false)
        }
    }
    private fun registerObservers(){
       trace()

        // The observer is bound to the fragment's view lifecycle and stops receiving updates once
        // that view is destroyed.
        mLinkViewModel.suggestedInvites.observe(mFragment.viewLifecycleOwner, mInvitesObserver)
    }

    override fun goNext(item: EmergencyContact) {
        trace()
        val bundle = Bundle().apply {
            putParcelable("data", item)
        }
        mFragment.findNavController()
            .navigate(R.id.send_invite, bundle)
    }
    override fun getListItemLabel(item : EmergencyContact) : String {
       trace()
        return item.FullName
    }

}
