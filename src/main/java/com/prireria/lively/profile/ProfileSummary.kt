/*
 * Shows the emergency profile as a vertical list of six summary cards. onCreateView inflates the
 * binding, and onViewCreated builds everything else in a fixed order: it registers a view-holder
 * factory per card type, gets the activity-scoped ProfileViewModel, sets its title, creates the
 * cards, and starts each data load with a card's onFailure as the callback. The cards and
 * factories then go to the adapter. Because the ViewModel comes from the activity's store, it
 * outlives this fragment's view. onDestroyView releases the adapter and the binding.
 */
package com.prireria.lively.profile

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentProfileSummaryBinding
import com.prireria.lively.profile.adapters.OverviewRecyclerViewAdapter
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.profile.cards.emergencycontacts.EmergencyContactCard
import com.prireria.lively.profile.cards.emergencycontacts.EmergencyContactCardFactory
import com.prireria.lively.profile.cards.emergencycontacts.EmergencyContactCardViewHolderFactory
import com.prireria.lively.profile.cards.frequentlocations.FrequentLocationsCard
import com.prireria.lively.profile.cards.frequentlocations.FrequentLocationsCardFactory
import com.prireria.lively.profile.cards.frequentlocations.FrequentLocationsViewHolderFactory
import com.prireria.lively.profile.cards.medicalinformation.MedicalInformationCard
import com.prireria.lively.profile.cards.medicalinformation.MedicalInformationCardFactory
import com.prireria.lively.profile.cards.medicalinformation.MedicalInformationViewHolderFactory
import com.prireria.lively.profile.cards.notes.NotesCard
import com.prireria.lively.profile.cards.notes.NotesCardFactory
import com.prireria.lively.profile.cards.notes.NotesViewHolderFactory
import com.prireria.lively.profile.cards.profileoverview.ProfileOverviewCard
import com.prireria.lively.profile.cards.profileoverview.ProfileOverviewCardFactory
import com.prireria.lively.profile.cards.profileoverview.ProfileOverviewViewHolderFactory
import com.prireria.lively.profile.cards.vehicles.VehiclesCard
import com.prireria.lively.profile.cards.vehicles.VehiclesCardFactory
import com.prireria.lively.profile.cards.vehicles.VehiclesViewHolderFactory
import com.prireria.lively.tabs.cards.ICard
import com.prireria.logging.ILoggable

class ProfileSummary : Fragment(), ILoggable {
    /**
     * The recycler view that serves as the parent of the summary cards.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * The UI Data Binding.
     */
    private var _binding: FragmentProfileSummaryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; at any other time _binding is null and
     * the !! throws a NullPointerException.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        _binding = FragmentProfileSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arrayList: ArrayList<ICard> = arrayListOf()

        // This only logs and execution continues; requireActivity() and requireContext() below
        // throw IllegalStateException if the fragment is not attached.
        if (activity == null) {
            warn("Activity is Null")
        }

        // Keys are each card class's CARD_TYPE int. A repeated key replaces the earlier factory,
        // so all six factories are kept only if the six CARD_TYPE values differ.
        val cardHolderFromFactories = SparseArray<IOverviewCardViewHolderFactory>()

        cardHolderFromFactories.put(ProfileOverviewCard.CARD_TYPE, ProfileOverviewViewHolderFactory())
        cardHolderFromFactories.put(EmergencyContactCard.CARD_TYPE, EmergencyContactCardViewHolderFactory())
        cardHolderFromFactories.put(FrequentLocationsCard.CARD_TYPE, FrequentLocationsViewHolderFactory())
        cardHolderFromFactories.put(MedicalInformationCard.CARD_TYPE, MedicalInformationViewHolderFactory())
        cardHolderFromFactories.put(VehiclesCard.CARD_TYPE, VehiclesViewHolderFactory())
        cardHolderFromFactories.put(NotesCard.CARD_TYPE, NotesViewHolderFactory())

        // Scoping to the activity's ViewModelStore shares one ProfileViewModel with anything else
        // in that activity that asks for it.
        val profileViewModel: ProfileViewModel =
            ViewModelProvider(requireActivity() as ViewModelStoreOwner).get(ProfileViewModel::class.java)

        // Setting value directly, rather than posting it, requires the main thread, which
        // onViewCreated runs on.
        profileViewModel.titleLiveData.value = getString(R.string.title_emergency_profile)

        val profileOverviewCard = ProfileOverviewCardFactory.createProfileOverviewCard()
        val emergencyContactCard: EmergencyContactCard = EmergencyContactCardFactory.createEmergencyContactCard()
        val frequentLocationsCard = FrequentLocationsCardFactory.createFrequentLocationsCard()
        val medicalInformationCard: MedicalInformationCard = MedicalInformationCardFactory.createMedicalInformationCard()
        val vehiclesCard = VehiclesCardFactory.createVehiclesCard()
        val notesCard = NotesCardFactory.createProfileOverviewCard()

        // The list handed to the adapter keeps this insertion order.
        arrayList.add(profileOverviewCard)
        arrayList.add(emergencyContactCard)
        arrayList.add(frequentLocationsCard)
        arrayList.add(medicalInformationCard)
        arrayList.add(vehiclesCard)
        arrayList.add(notesCard)

        // Each load gets a bound reference to a specific card's onFailure, so a failure is
        // reported to that card. The medical information card receives failures from three loads:
        // medications, physicians and conditions. The loads start before the adapter is attached.
        profileViewModel.loadAddresses(frequentLocationsCard::onFailure)
        profileViewModel.loadAutomobiles(vehiclesCard::onFailure)
        profileViewModel.loadBasicInfo(profileOverviewCard::onFailure)
        profileViewModel.loadContacts(emergencyContactCard::onFailure)
        profileViewModel.loadMedications(medicalInformationCard::onFailure)
        profileViewModel.loadNotes(notesCard::onFailure)
        profileViewModel.loadPhysicians(medicalInformationCard::onFailure)
        profileViewModel.loadConditions(medicalInformationCard::onFailure)

        // Assigned only here; onDestroyView checks isInitialized because the view can be destroyed
        // before this line runs.
        this.recyclerView = binding.profileSummaryRecyclerView

        // The adapter also receives this fragment as its third argument.
        val adapter = OverviewRecyclerViewAdapter(arrayList, cardHolderFromFactories, this)
        this.recyclerView.adapter = adapter

        // LinearLayoutManager defaults to vertical orientation.
        this.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the adapter once the view is gone.
        if (::recyclerView.isInitialized) {
            // Without the isInitialized check, reading a lateinit that was never set would throw
            // UninitializedPropertyAccessException.
            recyclerView.adapter = null
        }
        // After this, binding throws until the next onCreateView.
        _binding = null
    }
}
