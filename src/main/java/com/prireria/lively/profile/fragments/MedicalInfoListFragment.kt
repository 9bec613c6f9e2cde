/*
 * Shows a medical overview as a list of three cards: medications, conditions and physicians. Each
 * card comes from its own factory, and a SparseArray maps each card's CARD_TYPE to the view-holder
 * factory that builds it. Both go to OverviewRecyclerViewAdapter together with this fragment. The
 * screen title is also set through the shared ProfileViewModel. The binding has the same lifetime
 * as the view.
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
import com.prireria.lively.profile.cards.conditions.ConditionsCard
import com.prireria.lively.profile.cards.conditions.ConditionsCardFactory
import com.prireria.lively.profile.cards.conditions.ConditionsViewHolderFactory
import com.prireria.lively.profile.cards.medications.MedicationsCard
import com.prireria.lively.profile.cards.medications.MedicationsCardFactory
import com.prireria.lively.profile.cards.medications.MedicationsViewHolderFactory
import com.prireria.lively.profile.cards.physicians.PhysiciansCard
import com.prireria.lively.profile.cards.physicians.PhysiciansCardFactory
import com.prireria.lively.profile.cards.physicians.PhysiciansViewHolderFactory
import com.prireria.logging.ILoggable

class MedicalInfoListFragment : Fragment(), ILoggable {
    private var _binding: FragmentBasicInfoListBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentBasicInfoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trace()

        val cardList = arrayListOf(
            MedicationsCardFactory.createMedicationsCard(),
            ConditionsCardFactory.createConditionsCard(),
            PhysiciansCardFactory.createPhysiciansCard()
        )

        // The map is keyed by the integer card type, so if two CARD_TYPE values were equal, the
        // later put would replace the earlier factory.
        val cardFactoryList: SparseArray<IOverviewCardViewHolderFactory> = SparseArray()
        cardFactoryList.put(MedicationsCard.CARD_TYPE, MedicationsViewHolderFactory())
        cardFactoryList.put(ConditionsCard.CARD_TYPE, ConditionsViewHolderFactory())
        cardFactoryList.put(PhysiciansCard.CARD_TYPE, PhysiciansViewHolderFactory())

        binding.profileOverviewRecyclerView.adapter = OverviewRecyclerViewAdapter(
            cardList,
            cardFactoryList,
            this
        )
        binding.profileOverviewRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Set fragment title text
        activity?.let {
            val viewModel = ViewModelProvider(it).get(ProfileViewModel::class.java)
            viewModel.titleLiveData.value = getString(R.string.medical_info_list_fragment_main_title)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the destroyed views from being held by the fragment.
        _binding = null
    }
}
