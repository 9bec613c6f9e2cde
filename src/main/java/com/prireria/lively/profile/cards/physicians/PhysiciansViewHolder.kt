package com.prireria.lively.profile.cards.physicians

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.prireria.lively.R
import com.prireria.lively.databinding.ContentPhysiciansCardBinding
import com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBinding
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.adapters.ListItemSingleItemTappableAdapter
import com.prireria.lively.profile.services.Physician
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

/**
 * View holder for the physicians card which is displayed on the profile view.
 *
 * @property physiciansCardBinding The binding system for associating the data model
 *                                 with the view element.
 * @property fragment The parent [Fragment] which owns this [PhysiciansViewHolder].
 *
 */
class PhysiciansViewHolder(
        physiciansCardBinding: ContentPhysiciansCardBinding,
        private val fragment: Fragment): CardViewHolder(physiciansCardBinding.root),
        ILivelyItemsListHelper<Physician>, ILoggable {

    private val cardBody: ContentRecyclerSingleItemTappableBinding = physiciansCardBinding.profileCardBody

    private var isObservingPhysicians = false

    /**
     * Everything is rebuilt on each bind: texts, click listener, layout manager and adapter.
     */
    override fun bindViewHolder(card: ICard) {
        trace()
        // Returns early when the fragment has no activity, so requireContext and requireActivity
        // below do not throw.
        fragment.activity ?: return

        var physicians: List<Physician>? = null
        val context = fragment.requireContext()
        val activity = fragment.requireActivity()

        val physicianViewModel = ViewModelProvider(activity).get(ProfileViewModel::class.java)
        // An update rebuilds the adapter with the new list. The observer is registered once per holder.
        if (!isObservingPhysicians) {
            isObservingPhysicians = true
            physicianViewModel.physicianLiveData.observe(fragment) { if (it != null) cardBody.singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(it, fragment, this@PhysiciansViewHolder) }
        }
        // The physician list may not be loaded yet; the adapter is then set once it arrives.
        physicians = physicianViewModel.physicianLiveData.value

        with(cardBody) {
            cardHeaderTitleText.text = context.getString(R.string.physicians_card_title)
            descriptionText.text = context.getString(R.string.physicians_card_description)
            // The action label reuses the medications card string.
            actionButton.text = context.getString(
                    R.string.medications_card_action_title)
            actionButton.setOnSingleOnClickListener {
                trace()
                // Opens the detail screen with no physician argument.
                fragment.findNavController().navigate(R.id.physicians_detail_fragment)
            }

            singleItemTappableRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
            // This holder supplies item labels and handles item taps.
            if (physicians != null) singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(
                    physicians,
                    fragment,
                    this@PhysiciansViewHolder)
        }
    }

    override fun goNext(item: Physician) {
        // The tapped physician is passed as a Parcelable under the "data" key.
        val bundle = Bundle().apply { putParcelable("data", item) }
        fragment.findNavController().navigate(R.id.physicians_detail_fragment, bundle)
    }

    override fun getListItemLabel(item: Physician): String {
        return item.FullName
    }
}
