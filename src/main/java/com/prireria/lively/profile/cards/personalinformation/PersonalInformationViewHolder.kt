/*
 * Fills the profile's personal information card from the activity-scoped ProfileViewModel's basic
 * info, and wires the card's button to open the basic info detail screen. All setup runs once in
 * the constructor. It sets the labels, observes the basic info for updates during the fragment's
 * lifecycle, and also applies a value that is already loaded. setText writes every field on the UI
 * thread.
 */
package com.prireria.lively.profile.cards.personalinformation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.prireria.lively.R
import com.prireria.lively.databinding.ContentCardPersonalInfoBodyBinding
import com.prireria.lively.databinding.ContentPersonalInformationCardBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.BasicInfo
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.utilities.UiUtil
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * View holder for the personal information card of the profile view.
 *
 */
class PersonalInformationViewHolder(
        personalInformationCardBinding: ContentPersonalInformationCardBinding,
        fragment: Fragment): CardViewHolder(personalInformationCardBinding.root), ILoggable {

    init {
        val cardBody = personalInformationCardBinding.profileCardBody
        cardBody.cardHeaderTitleText.setText(R.string.card_personal_information_title)
        cardBody.cardActionButton.setText(R.string.card_personal_information_button)

        val activity = fragment.activity
        // With no activity, the view model is never reached, so the card keeps only its labels and
        // the button gets no click handler.
        activity?.run {
            val personalInformationViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
            // Each later basic info update rewrites the whole card.
            personalInformationViewModel.basicInfoLiveData.observe(fragment) {
                setText(cardBody, personalInformationViewModel.basicInfoLiveData.value!!)
            }
            // Fills the card at once when the data is already loaded, instead of waiting for the
            // next update.
            if (personalInformationViewModel.basicInfoLiveData.value != null) {
                setText(cardBody, personalInformationViewModel.basicInfoLiveData.value!!)
            }

            cardBody.cardActionButton.setOnSingleOnClickListener {
                trace()
                fragment.findNavController().navigate(R.id.basic_info_detail_fragment)
            }
        }
    }

    /**
     * All binding happens once in init, so rebinding this holder to a card changes nothing.
     */
    override fun bindViewHolder(card: ICard) {
        // Intentionally empty.
    }

    private fun setText(cardBody: ContentCardPersonalInfoBodyBinding, profileInfo: BasicInfo) {
        UiUtil.runOnUiThread {
            cardBody.name.text = profileInfo.FullName
            // Birth dates show as month/day/two-digit year, for example 03/07/85.
            val format = SimpleDateFormat("MM/dd/yy", Locale.US)
            // A missing birth date leaves the birthday text unchanged, while the other fields are
            // always overwritten.
            if (profileInfo.DateOfBirth != null) {
                cardBody.birthday.text = format.format((profileInfo.DateOfBirth!!).time)
            }

            cardBody.phone.text = profileInfo.SubscriberPhoneNumber
            cardBody.email.text = profileInfo.EmailAddress

            cardBody.gender.text = profileInfo.Sex
            cardBody.language.text = profileInfo.PrincipalLanguageSpoken
        }
    }
}
