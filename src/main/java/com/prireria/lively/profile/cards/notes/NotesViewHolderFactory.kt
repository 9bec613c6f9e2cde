/*
 * Creates the notes card view holder by inflating, through data binding, the layout named by
 * NotesCard.CARD_TYPE. The binding type comes from the NotesViewHolder constructor, which receives
 * it together with the fragment.
 */
package com.prireria.lively.profile.cards.notes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.logging.ILoggable

/**
 * View holder factory for a notes view holder. This class inflates the view using data binding.
 */
class NotesViewHolderFactory : IOverviewCardViewHolderFactory, ILoggable {
    override fun createViewHolder(viewGroup: ViewGroup, fragment: Fragment): CardViewHolder {
        trace()
        // The view is not attached to the parent here; the parent only supplies layout params.
        return NotesViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                NotesCard.CARD_TYPE,
                viewGroup,
                false
            ),
            fragment
        )
    }
}
