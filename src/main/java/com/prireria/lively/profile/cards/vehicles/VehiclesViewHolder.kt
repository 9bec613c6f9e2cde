/*
 * Binds the vehicles card to the automobile LiveData of the activity-scoped ProfileViewModel.
 * Until that LiveData holds a value, a loader covers the content. Once it does, setCounter writes
 * the vehicle count and picks the button's destination and label. The click listener reads
 * nextView at click time, so a later update from the observer changes where the button goes. Each
 * bind first removes the observer kept from the previous bind, and a LivelyCard gets a failure
 * callback that shows the error container.
 */
package com.prireria.lively.profile.cards.vehicles

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.prireria.lively.R
import com.prireria.lively.databinding.ContentVehiclesCardBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class VehiclesViewHolder(vehiclesCardBinding: ContentVehiclesCardBinding, val fragment: Fragment)
    : CardViewHolder(vehiclesCardBinding.root), ILoggable {

    val cardBody = vehiclesCardBinding.profileCardBody

    /**
     * Kept only while waiting for a value, so the next bind can detach it; null otherwise.
     */
    private var vehiclesObserver: Observer<Any?>? = null

    override fun bindViewHolder(card: ICard) {

        trace()

        // Without an activity there is no ViewModel to read, so the card keeps whatever the
        // previous bind set.
        if (fragment.activity == null) {
            return
        }

        // Default destination while the list is unknown or empty; setCounter may switch it to the
        // list screen.
        var nextView = R.id.vehicle_detail_fragment
        val activity = fragment.requireActivity()
        val vehicleViewModel = ViewModelProvider(activity)
            .get(ProfileViewModel::class.java)

        cardBody.cardHeaderTitleText.text = fragment.getString(R.string.vehicles_header_title)
        cardBody.cardHeaderDescriptionText.text = fragment.getString(R.string.vehicles_header_description)
        cardBody.cardActionButton.text = fragment.getString(R.string.vehicles_list_fragment_button)

        cardBody.cardActionButton.setOnSingleOnClickListener {
            trace()
            fragment.findNavController().navigate(nextView)
        }

        val showLoader = { show: Boolean ->
            cardBody.loadingProgressBar.visibility = if (show) View.VISIBLE else View.GONE
            cardBody.cardContent.visibility = if (show) View.GONE else View.VISIBLE
        }
        // A null value leaves the counter, destination and label untouched.
        val setCounter = {
            val vehicles = vehicleViewModel.automobileLiveData.value
            if (vehicles != null) {
                cardBody.cardCounter.text = vehicles.size.toString()
                // With 2 vehicles the counter shows "2" and the button opens the list with update
                // text. An empty list shows "0" and uses the detail screen.
                if (vehicles.isNotEmpty()) {
                    nextView = R.id.vehicle_list_fragment
                    cardBody.cardActionButton.text = fragment.getString(R.string.vehicles_action_button_update)
                } else {
                    nextView = R.id.vehicle_detail_fragment
                    cardBody.cardActionButton.text = fragment.getString(R.string.vehicles_list_fragment_button)
                }
            }
        }

        vehiclesObserver?.let { vehicleViewModel.automobileLiveData.removeObserver(it) }
        vehiclesObserver = null
        if (vehicleViewModel.automobileLiveData.value == null) {
            showLoader(true)
            // The observer stays attached after the first value, so later list changes update the
            // count and button too.
            val observer = Observer<Any?> {
                showLoader(false)
                setCounter()
            }
            vehiclesObserver = observer
            vehicleViewModel.automobileLiveData.observe(fragment, observer)
        } else {
            showLoader(false)
            setCounter()
        }

        if (card is LivelyCard) {
            card.registerFailureObserver {
                cardBody.cardErrorContainer.visibility = View.VISIBLE
                cardBody.loadingProgressBar.visibility = View.GONE
                cardBody.cardContent.visibility = View.GONE
            }
        }
    }
}
