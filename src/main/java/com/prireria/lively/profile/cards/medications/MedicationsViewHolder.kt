package com.prireria.lively.profile.cards.medications

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentMedicationsCardBinding
import com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBinding
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.adapters.ListItemSingleItemTappableAdapter
import com.prireria.lively.profile.services.Medication
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

/**
 * Class requires a medicationsCardBinding object of type ContentMedicationsCardBinding.
 */
class MedicationsViewHolder(medicationsCardBinding: ContentMedicationsCardBinding, private val fragment: Fragment) : CardViewHolder(medicationsCardBinding.root), ILivelyItemsListHelper<Medication>, ILoggable {

    private val cardBody: ContentRecyclerSingleItemTappableBinding = medicationsCardBinding.profileCardBody

    private var medicationObserver: Observer<List<Medication>?>? = null

    /**
     * This overridden function is used to populate the card with static and dynamic data
     */
    override fun bindViewHolder(card: ICard) {
        trace()
        // Checks to make sure the activity is not null
        if (fragment.activity == null) {
            // Binding is skipped without an activity, because requireContext and requireActivity
            // below would throw.
            return
        }

        var medications: List<Medication>
        val context = fragment.requireContext()
        val activity = fragment.requireActivity()

        // Initializing the view model that houses the observable list used in this function
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(ProfileViewModel::class.java)
        // The observer is tied to the fragment's lifecycle and replaces the one from the previous
        // bind. A null update is ignored and leaves the list as it was.
        medicationObserver?.let { viewModel.medicationLiveData.removeObserver(it) }
        val observer = Observer<List<Medication>?> { newMedicationList ->
            if (newMedicationList != null) {
                medications = newMedicationList
                cardBody.singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(newMedicationList, fragment, this)
            }
        }
        medicationObserver = observer
        viewModel.medicationLiveData.observe(fragment as LifecycleOwner, observer)
        // The list may not be loaded yet; the observer then sets the adapter once it arrives.
        val loaded = viewModel.medicationLiveData.value

        cardBody.cardHeaderTitleText.text = context.getString(R.string.medications_card_title)
        cardBody.descriptionText.text = context.getString(R.string.medications_card_description)
        cardBody.actionButton.text = context.getString(R.string.medications_card_button)

        val actionButton = cardBody.actionButton
        // The header button opens the detail screen with no arguments, unlike goNext, which passes
        // the tapped medication.
        actionButton.setOnSingleOnClickListener {
            trace()
            fragment.findNavController().navigate(R.id.medication_detail_fragment)
        }


        /**
         * A recyclerList object that lists the medications vertically, with every item tappable.
         * Tapping an item navigates to the details of that specific medication.
         */

        cardBody.singleItemTappableRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        // This holder is passed to the adapter as its ILivelyItemsListHelper, so labels and taps
        // come from getListItemLabel and goNext.
        if (loaded != null) cardBody.singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(loaded, fragment, this)

    }

    override fun goNext(item: Medication) {
        val bundle = Bundle()
        // The detail destination must read the medication under the key "data".
        bundle.putParcelable("data",item)
        fragment.findNavController().navigate(R.id.medication_detail_fragment,bundle)
    }

    override fun getListItemLabel(item: Medication): String {
        // Each row shows only the prescription name.
        return item.PrescriptionName
    }
}
