package com.prireria.lively.tabs.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding

/**
 * Factory for creating [CardViewHolder]s.
 */
open class CardViewHolderFactory<T : ViewBinding, R : CardViewHolder>(
    private val cardType: Int,
    private val creator: (viewBinding: T) -> R
) : ICardViewHolderFactory {

    /**
     * Creates a [CardViewHolder] based on the type of the [CardViewHolder].
     *
     * @param viewGroup The [ViewGroup] containing the views for this card
     */
    final override fun createViewHolder(viewGroup: ViewGroup): CardViewHolder {
        // The inflater comes from the parent's context so its theme applies.
        val inflater = LayoutInflater.from(viewGroup.context)
        // cardType must be a data-binding layout whose generated class is T, since the cast is
        // unchecked. Passing false leaves the view unattached to viewGroup.
        val binder = DataBindingUtil.inflate(inflater, cardType, viewGroup, false) as T
        return creator(binder)
    }
}
