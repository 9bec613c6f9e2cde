/*
 * Builds a card view holder inside the given parent for the hosting fragment.
 */
package com.prireria.lively.profile.cards

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prireria.lively.tabs.cards.CardViewHolder

interface IOverviewCardViewHolderFactory {
    fun createViewHolder(viewGroup: ViewGroup, fragment: Fragment): CardViewHolder
}
