/*
 * Inflates the suggested invites layout through data binding and wraps it in a
 * SuggestedInvitesCardViewHolder for the given fragment. The layout id is the card's CARD_TYPE, so
 * it matches the type that SuggestedInvitesCard reports. Because attachToRoot is false, viewGroup
 * supplies only the layout parameters and does not receive the view.
 */
package com.prireria.lively.link.cards.suggestedinvites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.prireria.lively.databinding.ContentSuggestedInvitesCardBinding
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.logging.ILoggable

class SuggestedInvitesCardViewHolderFactory: IOverviewCardViewHolderFactory, ILoggable {

    override fun createViewHolder(viewGroup: ViewGroup, fragment: Fragment): CardViewHolder {
        trace()
        val binding = DataBindingUtil.inflate<ContentSuggestedInvitesCardBinding>(
            LayoutInflater.from(viewGroup.context),
            SuggestedInvitesCard.CARD_TYPE, viewGroup, false
        )
        return SuggestedInvitesCardViewHolder(binding, fragment)
    }
}
