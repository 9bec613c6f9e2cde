/*
 * Shows the emergency contacts from the activity-scoped ProfileViewModel in a tappable list, sets
 * the shared title and offers a button for adding a contact. The adapter calls back into
 * getListItemLabel for each row's text and into goNext on a tap, which opens the detail screen
 * with that contact. The add button opens the same screen without arguments. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBinding
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.adapters.ListItemSingleItemTappableAdapter
import com.prireria.lively.profile.services.EmergencyContact
import com.prireria.lively.views.ContactsDialog
import com.prireria.logging.ILoggable

class ContactListFragment : Fragment(), ILivelyItemsListHelper<EmergencyContact>, ILoggable {

    private var _binding: ContentRecyclerSingleItemTappableBinding? = null;
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding: ContentRecyclerSingleItemTappableBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ContentRecyclerSingleItemTappableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trace()

        // With no activity there is no activity-scoped view model to read, so setup stops here.
        if (activity == null) {
            return
        }

        // The view model is scoped to the activity, so it outlives this fragment and is shared
        // with anything else in the same activity.
        val viewModel = ViewModelProvider(requireActivity()).get(ProfileViewModel::class.java)

        var contacts: List<EmergencyContact>? = null
        // Each non-null emission builds a new adapter, so the list follows later changes. The
        // observer stops with the view lifecycle.
        viewModel.contactsLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                contacts = it
                binding.singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(it, this, this)
            }
        }
        // Reads the current value directly, so the empty check and the first adapter below don't
        // wait for the observer. It throws if no list has been set yet.
        contacts = viewModel.contactsLiveData.value!!

        viewModel.titleLiveData.setValue(getString(R.string.contact_list_fragment_main_title))

        // An empty list offers ContactsDialog, and showIfNeedIt receives the view model's
        // shouldCheckDialog flag.
        if (contacts!!.isEmpty()) {
            ContactsDialog.newInstance().showIfNeedIt(parentFragmentManager, viewModel.shouldCheckDialog);
        }

        binding.cardHeaderTitleText.visibility = View.GONE
        binding.descriptionText.text = getString(R.string.emergency_contacts_list_description)
        binding.actionButton.text = getString(R.string.emergency_contacts_list_add_button)

        // Initialize Recycler View
        binding.singleItemTappableRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(contacts!!, this, this)

        // configure action button
        binding.actionButton.setOnClickListener {
            trace()
            // No bundle is passed, so the detail screen gets no contact, unlike the path through
            // goNext.
            findNavController().navigate(R.id.contact_detail_fragment)
        }
    }

    /**
     * The adapter calls this for each row's text.
     */
    override fun getListItemLabel(item: EmergencyContact): String {
        trace()
        return item.FullName
    }

    override fun goNext(item: EmergencyContact) {
        trace()
        var bundle = Bundle()
        // The contact goes under the key "data", which the detail screen has to read.
        bundle.putParcelable("data", item)
        findNavController().navigate(R.id.contact_detail_fragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null;
    }
}
