/*
 * Sets up the fixed content of the emergency-profile card once, when the holder is created: a
 * tinted header icon, a title and a primary button. A click on the button first records a UserFlow
 * / LaunchedEmergencyProfile analytics event and then opens ProfileActivity from the card view's
 * context.
 */
package com.prireria.lively.tabs.cards.emergencyprofile

import androidx.core.content.ContextCompat

import com.prireria.lively.R
import com.prireria.lively.databinding.ContentEmergencyProfileCardBinding
import com.prireria.lively.profile.ProfileActivity
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tracking.Action
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.Category
import com.prireria.lively.views.setOnSingleOnClickListener

class EmergencyProfileCardViewHolder(emergencyProfileCardBinding: ContentEmergencyProfileCardBinding) :
    CardViewHolder(emergencyProfileCardBinding.root) {

    /**
     * Everything set here is the same whatever card is later bound to this holder.
     */
    init {
        val context = emergencyProfileCardBinding.root.context
        val emergencyProfileCardHeader = emergencyProfileCardBinding.emergencyProfileCardHeader
        emergencyProfileCardHeader.cardHeaderIconImage.setImageResource(R.drawable.ic_personal_emergency_profile)
        emergencyProfileCardHeader.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.home_icon))
        emergencyProfileCardHeader.cardHeaderTitleText.setText(R.string.card_emergency_profile_title)
        val profileCardActions = emergencyProfileCardBinding.emergencyProfileCardActions
        profileCardActions.cardPrimaryButton.setText(R.string.card_emergency_profile_button)
        // The listener captures the root view's context, so the profile screen starts from the
        // context the card was inflated in.
        profileCardActions.cardPrimaryButton.setOnSingleOnClickListener {
            Analytics.trackEvent(Category.UserFlow, Action.LaunchedEmergencyProfile)
            context.startActivity(ProfileActivity.getLaunchIntent(context))
        }
    }
}
