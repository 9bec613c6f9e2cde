package com.prireria.lively.link.cards.manageinvites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.prireria.lively.databinding.ContentManageInvitesCardBinding
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.logging.ILoggable

/**
 * Factory that creates view holders for manage invites cards
 */
internal class ManageInvitesCardViewHolderFactory : IOverviewCardViewHolderFactory, ILoggable {

    /**
     * This is called by the RecyclerView when a ViewHolder is created to represent cards.
     */
    override fun createViewHolder(
        viewGroup: ViewGroup,
        fragment: Fragment
    ): CardViewHolder {
        trace()
        // The item view.
        val cardBinding =
            DataBindingUtil.inflate<ContentManageInvitesCardBinding>(
                LayoutInflater.from(viewGroup.context),
                ManageInvitesCard.CARD_TYPE,
                viewGroup,
                false
            )
        // Create the view holder for this view, now that the view is bound to the model and we have the view.
        return ManageInviteCardViewHolder(cardBinding!!, fragment)
    }
}
