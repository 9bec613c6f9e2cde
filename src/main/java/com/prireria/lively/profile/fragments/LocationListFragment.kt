/*
 * Shows the user's addresses from the activity-scoped ProfileViewModel as a tappable list, and
 * opens the location detail screen when the action button or an item is pressed. The list's
 * adapter uses this fragment both to get each row's label and to handle taps, which lead to
 * goNext. The view binding exists only between onCreateView and onDestroyView, and every view
 * access goes through it.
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
import com.prireria.lively.profile.services.Address
import com.prireria.logging.ILoggable

class LocationListFragment : Fragment(), ILivelyItemsListHelper<Address>, ILoggable {
    private var _binding: ContentRecyclerSingleItemTappableBinding? = null
    /**
     * The non-null accessor throws a NullPointerException if it is read before onCreateView or
     * after onDestroyView.
     */
    val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            ContentRecyclerSingleItemTappableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trace()

        // ViewModelProvider(requireActivity()) would throw when the fragment is not attached, so
        // setup stops here instead.
        if (activity == null) {
            return
        }

        // Get ViewModel associated with activity to retrieve addresses information
        val model: ProfileViewModel = ViewModelProvider(requireActivity()).get(ProfileViewModel::class.java)

        // Both the observer and the initial read write to this local, which the adapter setup
        // below reads.
        var addresses: List<Address>? = null

        // Register to receive any updates to the addresses data
        model.addressesLiveData.observe(viewLifecycleOwner, {
            // A null emission is ignored, so the adapter already in place stays.
            it?.also {
                addresses = it
                // Each non-null update installs a new adapter instead of changing the existing
                // one.
                binding.singleItemTappableRecyclerView.adapter =
                    ListItemSingleItemTappableAdapter(it, this@LocationListFragment, this@LocationListFragment)
            }
        })

        // Set initial value of addresses information
        addresses = model.addressesLiveData.value!!

        // Writing to the activity-scoped model lets any observer of titleLiveData see this
        // screen's title.
        model.titleLiveData.value = getString(R.string.locations_list_fragment_main_title)

        with(binding) {
            cardHeaderTitleText.visibility = View.GONE
            descriptionText.text = getString(R.string.locations_list_fragment_description)
            actionButton.text = getString(R.string.locations_list_fragment_button_text)
            // Navigates without a bundle, so the detail destination gets no "data" argument,
            // unlike a tap through goNext.
            actionButton.setOnClickListener {
                findNavController().navigate(R.id.location_detail_fragment)
            }

            singleItemTappableRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // The adapter starts with the list as read at this point and is replaced on each
                // update, and this fragment serves as
                // both its label source and its tap handler.
                adapter = ListItemSingleItemTappableAdapter(addresses!!, this@LocationListFragment, this@LocationListFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance remains.
        _binding = null
    }

    /**
     * Falls back to an empty label when the address has no Name.
     */
    override fun getListItemLabel(item: Address): String {
        trace()
        return item.Name ?: ""
    }

    /**
     * Passes the tapped Address under the key "data" and navigates straight to the destination id,
     * not through the generated action.
     */
    override fun goNext(item: Address) {
        trace()
        val address = Bundle().apply {
            putParcelable("data", item)
        }
        findNavController().navigate(
            R.id.location_detail_fragment,
            address
        )
    }
}
