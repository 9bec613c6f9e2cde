/*
 * Binds the emergency contact card to the contact list in the activity-scoped ProfileViewModel. A
 * progress bar shows until the list is non-null. After that the card shows the contact count, and
 * the action button reads add or update depending on whether the list is empty. An observer on the
 * contacts LiveData redraws the card on each non-null value, and for a LivelyCard a failure
 * callback switches the card to its error view.
 */
package com.prireria.lively.profile.cards.emergencycontacts

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding
import com.prireria.lively.databinding.ContentEmergencyContactCardBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class EmergencyContactCardViewHolder(emergencyContactCardBinding: ContentEmergencyContactCardBinding,
									 private val fragment: Fragment) : CardViewHolder(emergencyContactCardBinding.root), ILoggable {

	private val cardBody: ContentCardHeaderTextDescriptionButtonCountBinding = emergencyContactCardBinding.profileCardBody

	/**
	 * Stored so a rebind removes the previous observer instead of stacking another one on the
	 * LiveData.
	 */
	private var contactsObserver: Observer<Any?>? = null

	override fun bindViewHolder(card: ICard) {
		trace()

		if (fragment.activity == null) {
			return
		}

		val destinationId = R.id.contact_list_fragment
		val viewModel = ViewModelProvider(fragment.requireActivity()).get(ProfileViewModel::class.java)
		cardBody.cardHeaderTitleText.setText(R.string.card_emergency_contact_title)
		cardBody.cardHeaderDescriptionText.setText(R.string.card_emergency_contact_content)
		// Reset to the add label on every bind; bindView switches it to update only when contacts
		// exist.
		cardBody.cardActionButton.text = fragment.getString(R.string.card_emergency_contact_button_add)
		cardBody.cardActionButton.setOnSingleOnClickListener {
			trace()
			viewModel.shouldCheckDialog = false
			fragment.findNavController().navigate(destinationId)
		}

		// Progress bar and content are never visible at the same time.
		val displayLoading = { isLoading: Boolean ->
			cardBody.loadingProgressBar.visibility = if (isLoading) {
				View.VISIBLE
			} else {
				View.GONE
			}

			cardBody.cardContent.visibility = if (isLoading) {
				View.GONE
			} else {
				View.VISIBLE
			}
		}

		val bindView = {
			viewModel.contactsLiveData.value?.apply {
				// For example, two contacts show "2" and switch the button to update, while an
				// empty list shows "0" and keeps add.
				cardBody.cardCounter.text = this.size.toString()

				if (this.isNotEmpty()) {
					cardBody.cardActionButton.text = fragment.getString(R.string.card_emergency_contact_button_update)
				}
			}
		}

		if (viewModel.contactsLiveData.value == null) {
			displayLoading(true)
		} else {
			displayLoading(false)
			bindView()
		}

		contactsObserver?.let { viewModel.contactsLiveData.removeObserver(it) }
		val observer = Observer<Any?> {
			if (it != null) {
				displayLoading(false)
				bindView()
			}
		}
		contactsObserver = observer
		// Observing with the view lifecycle owner stops updates once the fragment's view is
		// destroyed.
		viewModel.contactsLiveData.observe(fragment.viewLifecycleOwner, observer)

		if (card is LivelyCard) {
			// On failure, both loading and content are hidden so that only the error container
			// shows.
			card.registerFailureObserver {
				trace()
				cardBody.cardErrorContainer.visibility = View.VISIBLE
				cardBody.loadingProgressBar.visibility = View.GONE
				cardBody.cardContent.visibility = View.GONE
			}
		}
	}
}
