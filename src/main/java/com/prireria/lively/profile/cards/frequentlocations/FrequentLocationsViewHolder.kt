/*
 * Binds the frequent-locations profile card to the activity-scoped ProfileViewModel. It sets fixed
 * header, description and button texts, and the button navigates to the locations list. A progress
 * bar shows until the addresses LiveData holds a value, and then the address count is shown. Each
 * bind swaps the previous addresses observer for a new one, and a failure callback from a
 * LivelyCard replaces both the loader and the content with the error container.
 */
package com.prireria.lively.profile.cards.frequentlocations

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.prireria.lively.R
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding
import com.prireria.lively.databinding.ContentFrequentLocationsCardBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class FrequentLocationsViewHolder(
    frequentLocationsCardBinding: ContentFrequentLocationsCardBinding,
    private val fragment: Fragment,
) : CardViewHolder(frequentLocationsCardBinding.root), ILoggable {

    private val cardBody: ContentCardHeaderTextDescriptionButtonCountBinding = frequentLocationsCardBinding.profileCardBody

    /**
     * Keeps the observer from the last bind so that a later bind of this holder can detach it
     * first; it is null before the first bind.
     */
    private var addressesObserver: Observer<Any?>? = null

    override fun bindViewHolder(card: ICard) {
        trace()
        // The ViewModel is scoped to the activity, so this card reads the same ProfileViewModel
        // instance, and the same loaded addresses, as other fragments of that activity.
        val model = ViewModelProvider(fragment.requireActivity()).get(ProfileViewModel::class.java)

        cardBody.apply {
            cardHeaderTitleText.setText(R.string.card_frequent_locations_title)
            cardHeaderDescriptionText.setText(R.string.card_frequent_locations_content)
            cardActionButton.setText(R.string.card_frequent_locations_button)
        }
        cardBody.cardActionButton.setOnSingleOnClickListener {
            trace()
            fragment.findNavController().navigate(R.id.locations_list_fragment)
        }

        // The loader and the content are mutually exclusive: true shows only the progress bar, and
        // false shows only the content.
        fun showLoader(showProgressBar: Boolean) {
            cardBody.apply {
                loadingProgressBar.visibility = if (showProgressBar) View.VISIBLE else View.GONE
                cardContent.visibility = if (showProgressBar) View.GONE else View.VISIBLE
            }
        }

        // Leaves the counter text untouched while addresses are null; for example, a list of 3
        // addresses shows "3".
        fun setCounter() {
            val addresses = model.addressesLiveData.value
            if (addresses != null) {
                cardBody.cardCounter.text = addresses.size.toString()
            }
        }

        if (model.addressesLiveData.value == null) {
            showLoader(true)
            // Will be set to false in the observer below
        } else {
            showLoader(false)
            setCounter()
        }
        // Tied to the fragment's view lifecycle, so updates stop once its view is destroyed.
        addressesObserver?.let { model.addressesLiveData.removeObserver(it) }
        // Null emissions are ignored, so the loader stays visible until a non-null value arrives.
        val observer = Observer<Any?> { result ->
            if (result != null) {
                showLoader(false)
                setCounter()
            }
        }
        addressesObserver = observer
        model.addressesLiveData.observe(fragment.viewLifecycleOwner, observer)

        // Only LivelyCard offers a failure callback, so other ICard implementations never reach
        // the error state here.
        if (card is LivelyCard) {
            card.registerFailureObserver {
                trace()
                cardBody.cardErrorContainer.visibility = View.VISIBLE
                cardBody.loadingProgressBar.visibility = View.GONE
                cardBody.cardContent.visibility = View.GONE
            }
        }
    }
}
