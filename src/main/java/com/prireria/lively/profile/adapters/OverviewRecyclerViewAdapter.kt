/*
 * Shows the visible subset of a list of cards, each drawn by a view holder that comes from a
 * factory chosen by the card's type. The visible list starts as the cards whose isVisible is true,
 * in their original order. refreshCard later inserts, removes or rebinds one card as its
 * visibility changes, and sends the matching RecyclerView notification so that only that row
 * changes.
 */
package com.prireria.lively.profile.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.adapters.IRefreshableCardAdapter
import com.prireria.lively.tabs.adapters.utilities.ShowCardUtility
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.logging.ILoggable
import java.util.ArrayList
import java.util.NoSuchElementException

class OverviewRecyclerViewAdapter(private val mCards: List<ICard>,
                                  private val mCardViewHolderFactories: SparseArray<IOverviewCardViewHolderFactory>,
                                  private val mFragment: Fragment
) : RecyclerView.Adapter<CardViewHolder>(), IRefreshableCardAdapter, ILoggable {

    /**
     * Cards currently shown, in display order; every position RecyclerView passes in indexes this
     * list, not mCards.
     */
    private var mVisibleCards: MutableList<ICard> = ArrayList()


    init {
        trace()

        // Runs during construction so getItemCount is already correct before the first layout.
        setUpVisibleCards()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        trace()

        debug("View Type: $viewType")
        // The view type is the card's cardType (see getItemViewType) and is the key into the
        // factory array; a type with no registered factory throws below.
        val factory : IOverviewCardViewHolderFactory? = mCardViewHolderFactories.get(viewType)

        if (factory != null) {
            return factory.createViewHolder(parent, mFragment)
        }

        throw NoSuchElementException("Could not find the factory for the card type: $viewType")
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        trace()

        val card = mVisibleCards[position]
        holder.bindViewHolder(card)
    }

    override fun getItemViewType(position: Int): Int {
        trace()

        return mVisibleCards[position].cardType
    }

    override fun getItemCount(): Int {
        trace()

        return mVisibleCards.size
    }

    private fun setUpVisibleCards() {
        trace()

        mVisibleCards.addAll(mCards.filter { it.isVisible })
    }

    // region : Refresh Card Actions
    override fun refreshCard(card: ICard) {
        trace()

        // Reconciles one card with the shown list: hidden to shown inserts it, shown to hidden
        // removes it, shown and still visible rebinds it in place, and hidden and still hidden
        // does nothing. Membership is decided by the cards' equals.
        val isCardCurrentlyShown = mVisibleCards.contains(card)

        if (card.isVisible && !isCardCurrentlyShown) {
            showCard(card)

        } else if (!card.isVisible && isCardCurrentlyShown) {
            hideCard(card)

        } else if (card.isVisible && isCardCurrentlyShown) {
            notifyItemChanged(mVisibleCards.indexOf(card))
        }

        // else card is already hidden
    }

    private fun hideCard(card: ICard) {
        trace()

        val positionToRemove = mVisibleCards.indexOf(card)

        if (positionToRemove != -1) {
            mVisibleCards.removeAt(positionToRemove)
            notifyItemRemoved(positionToRemove)
        }
    }

    private fun showCard(card: ICard) {
        trace()

        // ShowCardUtility works out the insertion index from the full and visible lists; a result
        // of -1 leaves both the list and RecyclerView untouched.
        val positionToAdd = ShowCardUtility.getPositionOfCardToShow(mCards, mVisibleCards, card)

        if (positionToAdd != -1) {
            mVisibleCards.add(positionToAdd, card)
            notifyItemInserted(positionToAdd)
        }
    }
    // endregion
}
