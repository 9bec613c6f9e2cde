/*
 * Shows the profile overview as a vertical RecyclerView of two cards, personal information and
 * address, and sets the activity's title through the shared ProfileViewModel. Each card is drawn
 * by the view holder factory registered under its CARD_TYPE in a SparseArray. The adapter receives
 * that SparseArray along with the card list and this fragment.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentBasicInfoListBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.adapters.OverviewRecyclerViewAdapter
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.profile.cards.address.AddressCard
import com.prireria.lively.profile.cards.address.AddressCardFactory
import com.prireria.lively.profile.cards.address.AddressCardViewHolderFactory
import com.prireria.lively.profile.cards.personalinformation.PersonalInformationCard
import com.prireria.lively.profile.cards.personalinformation.PersonalInformationCardFactory
import com.prireria.lively.profile.cards.personalinformation.PersonalInformationViewViewHolderFactory
import com.prireria.logging.ILoggable

/**
 * A fragment representing a list of Items.
 */
class BasicInfoListFragment : Fragment(), ILoggable {

    private var _binding: FragmentBasicInfoListBinding? = null

    /**
     * Non-null access to the binding, valid between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBasicInfoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace()
        // Setup needs the activity for the shared ViewModel, so nothing is built without it.
        if (activity == null) {
            return
        }
        val cards = arrayListOf(
            PersonalInformationCardFactory.createPersonalInformationCard(),
            AddressCardFactory.createAddressCard()
        )
        // The keys must match the cards' CARD_TYPE values; putting a second factory under an equal
        // key replaces the first.
        val viewHolderFactories = SparseArray<IOverviewCardViewHolderFactory>()
        viewHolderFactories.put(PersonalInformationCard.CARD_TYPE, PersonalInformationViewViewHolderFactory())
        viewHolderFactories.put(AddressCard.CARD_TYPE, AddressCardViewHolderFactory())
        binding.profileOverviewRecyclerView.adapter = OverviewRecyclerViewAdapter(cards, viewHolderFactories, this)
        // A LinearLayoutManager with default settings lays the cards out as a vertical scrolling
        // list.
        binding.profileOverviewRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        activity?.apply {
            // Writing the LiveData's value directly requires the main thread, which is the case
            // here because onViewCreated runs on it.
            ViewModelProvider(this)[ProfileViewModel::class.java].titleLiveData.value = this@BasicInfoListFragment.getString(R.string.basic_info_list_fragment_main_title)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
