/*
 * Fills the address card from the activity-scoped ProfileViewModel. Binding sets fixed titles,
 * draws the first home address and draws it again whenever basic info changes. The action button
 * opens the address screen with that address, or with a blank home address when there is none.
 */
package com.prireria.lively.profile.cards.address

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentAddressCardBinding
import com.prireria.lively.databinding.ContentCardAddressCardBodyBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.Address
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.utilities.UiUtil
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class AddressCardViewHolder(addressCardBinding: ContentAddressCardBinding, internal var fragment: Fragment)
    : CardViewHolder(addressCardBinding.root), ILoggable {
    private var cardBody: ContentCardAddressCardBodyBinding = addressCardBinding.addressCardBody
    /**
     * Kept so that a rebind can remove the previous registration; without it, each bind of a
     * recycled holder would add another observer.
     */
    private var basicInfoObserver: Observer<Any?>? = null

    override fun bindViewHolder(card: ICard) {
        trace()

        // With no attached activity, requireActivity below would throw, so binding is skipped.
        if (fragment.activity == null) {
            return
        }

        cardBody.cardHeaderTitleText.setText(R.string.card_address_title)
        cardBody.cardActionButton.setText(R.string.card_address_button)

        // Scoped to the activity, so this is the same ViewModel instance that other fragments of
        // that activity get.
        val viewModel = ViewModelProvider(fragment.requireActivity()).get(ProfileViewModel::class.java)

        if (viewModel.basicInfoLiveData.value != null) {
            setText(cardBody, viewModel.addressesLiveData.value!!)
        }

        // Refreshes the text whenever basic info changes, while the fragment's view lifecycle is
        // at least started.
        basicInfoObserver?.let { viewModel.basicInfoLiveData.removeObserver(it) }
        val observer = Observer<Any?> {
            setText(cardBody, viewModel.addressesLiveData.value!!)
        }
        basicInfoObserver = observer
        viewModel.basicInfoLiveData.observe(fragment.viewLifecycleOwner, observer)
    }

    private fun setText(cardBody: ContentCardAddressCardBodyBinding, addresses: List<Address>) {
        trace()

        UiUtil.runOnUiThread {
            // Only the first address with IsHomeAddress set is shown; any others are ignored.
            val homeAddresses = addresses.filter { it.IsHomeAddress }
            val address: Address
            if (homeAddresses.isNotEmpty()) {

                address = homeAddresses[0]

                // With an Address2, line one gets a trailing comma and line two is shown: A1 and
                // A2 give "A1, " then "A2". Without it, line two is removed from the layout
                // (GONE). An Address2 of only spaces still counts as present, unlike PhoneNumber,
                // which is checked with isNullOrBlank.
                if (!address.Address2.isNullOrEmpty()) {
                    cardBody.cardAddressLine1.text = address.Address1 + ", "
                    cardBody.cardAddressLine2.text = address.Address2
                    cardBody.cardAddressLine2.visibility = View.VISIBLE
                } else {
                    cardBody.cardAddressLine1.text = address.Address1
                    cardBody.cardAddressLine2.visibility = View.GONE
                }

                cardBody.cardCity.text = address.City + ", "
                cardBody.cardState.text = address.State + ", "
                cardBody.cardZip.text = address.Zip
                cardBody.cardAccess.text = address.AccessInstructions

                if (!address.PhoneNumber.isNullOrBlank()) {
                    cardBody.cardAddressPhone.text = address.PhoneNumber
                    cardBody.cardAddressPhone.visibility = View.VISIBLE
                } else {
                    cardBody.cardAddressPhone.visibility = View.GONE
                }
            } else {
                // With no home address, a new Address flagged as home is what the button passes
                // on.
                address = Address()
                address.IsHomeAddress = true
            }

            // The listener is replaced on each call, so the button always passes the address from
            // the latest draw, under the "data" key.
            cardBody.cardActionButton.setOnSingleOnClickListener {
                trace()

                val args = Bundle()
                args.putParcelable("data", address)
                fragment.findNavController().navigate(R.id.basic_info_address_fragment, args)
            }
        }
    }
}
