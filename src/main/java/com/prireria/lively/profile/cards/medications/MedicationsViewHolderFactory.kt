/*
 * Builds the medications card view holder by inflating, through data binding, the layout named by
 * MedicationsCard.CARD_TYPE and pairing it with the hosting fragment.
 */
package com.prireria.lively.profile.cards.medications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.logging.ILoggable

class MedicationsViewHolderFactory : IOverviewCardViewHolderFactory, ILoggable {
    override fun createViewHolder(viewGroup: ViewGroup, fragment: Fragment): CardViewHolder {
        trace()
        // The parent is passed so the layout params resolve, while attaching the view is left to
        // the caller.
        return MedicationsViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                MedicationsCard.CARD_TYPE,
                viewGroup,
                false
            ),
            fragment
        )
    }
}
