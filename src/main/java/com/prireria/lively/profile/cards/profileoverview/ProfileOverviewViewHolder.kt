/*
 * Binds the profile overview card with fixed texts, a button that logs an analytics event and
 * opens the basic info list, and a loader. The loader stays up until both the basic info and the
 * addresses LiveData of the activity-scoped ProfileViewModel hold values. Each observer checks the
 * other stream, so the content appears only once both have arrived, in either order. Observers
 * from the previous bind are detached through a stored closure before new ones are added. A
 * LivelyCard also gets a failure callback that swaps the body for the error container.
 */
package com.prireria.lively.profile.cards.profileoverview

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.prireria.lively.R
import com.prireria.lively.databinding.ContentProfileOverviewCardBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.tracking.Action
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.Category
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class ProfileOverviewViewHolder(
    profileCardBinding: ContentProfileOverviewCardBinding,
    private val fragment: Fragment
) : CardViewHolder(profileCardBinding.root), ILoggable {

    private val cardBody = profileCardBinding.profileCardBody

    /**
     * Set only when observers were registered, so the next bind can detach them; stays null when
     * both values were already present or there was no activity.
     */
    private var removeLoadObservers: (() -> Unit)? = null

    override fun bindViewHolder(card: ICard) {
        trace()
        // Must run before any new observe call, or a rebound holder keeps earlier observers that
        // still toggle its loader.
        removeLoadObservers?.invoke()
        removeLoadObservers = null
        cardBody.cardHeaderTitleText.setText(R.string.card_profile_overview_title)
        cardBody.cardHeaderDescriptionText.setText(R.string.card_profile_overview_content)
        cardBody.cardActionButton.setText(R.string.card_profile_action_button)
        val showLoader = { show: Boolean ->
            cardBody.loadingProgressBar.visibility = if (show) View.VISIBLE else View.GONE
            cardBody.cardContent.visibility = if (show) View.GONE else View.VISIBLE
        }
        val activity = fragment.activity
        if (activity != null) {
            // Scoped to the activity, so this holder and VehiclesViewHolder read the same
            // ProfileViewModel instance.
            val vehicleViewModel = ViewModelProvider(activity)
                .get(ProfileViewModel::class.java)
            // With both values present there is nothing to wait for, so no observers are added.
            if (vehicleViewModel.basicInfoLiveData.value != null && vehicleViewModel.addressesLiveData.value != null) {
                showLoader(false)
            } else {
                showLoader(true)
                val basicInfoObserver = Observer<Any?> {
                    if (vehicleViewModel.addressesLiveData.value != null) {
                        showLoader(false)
                    }
                }
                val addressesObserver = Observer<Any?> {
                    if (vehicleViewModel.basicInfoLiveData.value != null) {
                        showLoader(false)
                    }
                }
                vehicleViewModel.basicInfoLiveData.observe(fragment, basicInfoObserver)
                vehicleViewModel.addressesLiveData.observe(fragment, addressesObserver)
                removeLoadObservers = {
                    vehicleViewModel.basicInfoLiveData.removeObserver(basicInfoObserver)
                    vehicleViewModel.addressesLiveData.removeObserver(addressesObserver)
                }
            }
        }
        cardBody.cardActionButton.setOnSingleOnClickListener {
            trace()
            Analytics.trackEvent(Category.UserFlow, Action.LaunchedProfileOverview)
            fragment.findNavController().navigate(R.id.basic_info_list_fragment)
        }

        if (card is LivelyCard) {
            card.registerFailureObserver {
                trace()
                cardBody.cardErrorContainer.visibility = View.VISIBLE
                cardBody.loadingProgressBar.visibility = View.GONE
                cardBody.cardContent.visibility = View.GONE
                cardBody.cardContent.visibility = View.GONE
            }
        }
    }
}
