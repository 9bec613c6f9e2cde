/*
 * Inflates the conditions card layout through data binding and wraps it in a ConditionsViewHolder
 * tied to the given fragment.
 */
package com.prireria.lively.profile.cards.conditions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.prireria.lively.databinding.ContentConditionsCardBinding
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.logging.ILoggable

class ConditionsViewHolderFactory : IOverviewCardViewHolderFactory, ILoggable {
    override fun createViewHolder(viewGroup: ViewGroup, fragment: Fragment): CardViewHolder {
        trace()
        // The card type doubles as the layout resource id, and attachToParent is false because the
        // recycler view attaches item views itself.
        val binding: ContentConditionsCardBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context),
                ConditionsCard.CARD_TYPE,
                viewGroup, false)

        return ConditionsViewHolder(binding, fragment)
    }
}
