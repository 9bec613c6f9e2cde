/*
 * Binds the conditions card by filling its header, description and action button text and listing
 * the conditions held by the activity-scoped ProfileViewModel. An observer on the conditions
 * LiveData swaps in a new adapter whenever a non-null list arrives. The adapter calls back into
 * goNext and getListItemLabel, and both a row tap and the action button lead to the limitation
 * detail screen.
 */
package com.prireria.lively.profile.cards.conditions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentConditionsCardBinding
import com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBinding
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.adapters.ListItemSingleItemTappableAdapter
import com.prireria.lively.profile.services.Condition
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class ConditionsViewHolder(
    medicationsCardBinding: ContentConditionsCardBinding,
    private val fragment: Fragment) : CardViewHolder(medicationsCardBinding.root),
	ILivelyItemsListHelper<Condition>, ILoggable {

    private val cardBody: ContentRecyclerSingleItemTappableBinding = medicationsCardBinding.profileCardBody

    /**
     * Kept so a rebind can detach the previous observer first; otherwise each bind would add
     * another observer to the same LiveData.
     */
    private var conditionsObserver: Observer<List<Condition>?>? = null

    override fun bindViewHolder(card: ICard) {
        trace()

		// Without an attached activity there is no activity-scoped view model to read, so binding
		// is skipped.
		if (fragment.activity == null) {
			return
		}

		var conditions: List<Condition>
		val context = fragment.requireContext()
		val model = ViewModelProvider(fragment.requireActivity()).get(ProfileViewModel::class.java)
		conditionsObserver?.let { model.conditionsLiveData.removeObserver(it) }
		conditionsObserver = Observer<List<Condition>?> {
			if (it != null) {
				conditions = it
				cardBody.singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(it, fragment, this)
			}
		}.also { model.conditionsLiveData.observe(fragment, it) }
		// The LiveData must already hold a list when binding, because a null value makes this read
		// throw.
		conditions = model.conditionsLiveData.value!!

		cardBody.cardHeaderTitleText.text = context.getString(R.string.conditions_card_button)
		cardBody.descriptionText.text = context.getString(R.string.conditions_card_description)
		cardBody.actionButton.text = context.getString(R.string.conditions_card_action_button)
		cardBody.actionButton.setOnSingleOnClickListener {
			trace()
			// Navigates without a bundle, unlike goNext, which passes the tapped condition along.
			fragment.findNavController().navigate(R.id.limitation_detail_fragment)
		}
		cardBody.singleItemTappableRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
		cardBody.singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(conditions, fragment, this)
    }

	override fun goNext(item: Condition) {
		trace()
		val bundle = Bundle()
		// The tapped condition is passed to the detail destination under the key "data".
		bundle.putParcelable("data", item)
		fragment.findNavController().navigate(R.id.limitation_detail_fragment, bundle)
	}

	override fun getListItemLabel(item: Condition): String {
		trace()
		val allergyText = fragment.resources.getString(R.string.allergy)
		// Null text becomes empty and a null IsAllergy counts as false; for example, Text
		// "Peanuts" with IsAllergy true gives "Peanuts " followed by the localized allergy string.
		val conditionsText = item.Text ?: ""
		val isAllergy = item.IsAllergy ?: false

		return if (isAllergy) "$conditionsText $allergyText" else conditionsText
	}
}
