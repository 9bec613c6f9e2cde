package com.prireria.lively.link.adapters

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
import java.util.NoSuchElementException

/**
 * Shows only the cards whose isVisible is true, kept in mCards order. mVisibleCards is the list
 * that backs the adapter positions.
 */
internal class LinkOverviewRecyclerViewAdapter (
    private val mCards: List<ICard>,
    private val mCardViewHolderFactories: SparseArray<IOverviewCardViewHolderFactory>,
    private val mFragment: Fragment
) : RecyclerView.Adapter<CardViewHolder>(), IRefreshableCardAdapter, ILoggable {

    private val mVisibleCards: MutableList<ICard>

    /**
     * Initializes any of the cards that need initialization.
     */
    init {
        mVisibleCards = ArrayList()
        // Cards are initialized before setUpVisibleCards reads isVisible, so visibility is first
        // queried on initialized cards.
        initializeCards()
        setUpVisibleCards()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        trace()
        debug("View Type: $viewType")
        // The view type is the card's cardType, so each card type needs a factory registered under
        // that same key. Otherwise this throws instead of returning a holder.
        val viewHolderFactory: IOverviewCardViewHolderFactory? = mCardViewHolderFactories.get(viewType)
        if (viewHolderFactory == null) {
            throw NoSuchElementException(
                "Could not find the factory for the card type: ${viewType}"
            )
        }
        val viewHolder: CardViewHolder = viewHolderFactory.createViewHolder(parent, mFragment)

        return viewHolder
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        trace()
        holder.bindViewHolder(mVisibleCards[position])
    }

    override fun getItemViewType(position: Int): Int {
        trace()
        return mVisibleCards[position].cardType
    }

    override fun getItemCount(): Int {
        trace()
        return mVisibleCards.size
    }

    /**
     * Refreshes the card's view if the view is currently visible in case there was some data changed.
     * @param card the card to refresh.
     */
    override fun refreshCard(card: ICard) {
        trace()

        // Compares whether the adapter currently holds the card, using equals, with what the card
        // itself reports. Only a mismatch changes the list.
        val isVisible: Boolean = mVisibleCards.contains(card)
        val cardIsVisible: Boolean = card.isVisible
        when {
            // check if item switched from invisible to visible
            cardIsVisible && !isVisible -> showCard(card)

            // check if item switched from visible to invisible and remove from the set
            !cardIsVisible && isVisible -> hideCard(card)

            // (re) bind view holder
            cardIsVisible && isVisible ->
                notifyItemChanged(mVisibleCards.indexOf(card))

            else -> return
        }
    }

    /**
     * Set up any cards that are visible.
     */
    private fun setUpVisibleCards() {
        trace()
        // Add all of the visible cards into the filtered card list.
        val visibleCards: List<ICard> = mCards.filter(ICard::isVisible)
        for (currentCard in visibleCards) {
            mVisibleCards.add(currentCard)
        }
    }

    /**
     * Go through and initialize all of the cards for the recycler view.
     */
    private fun initializeCards() {
        trace()
        for (currentCard in mCards) {
            currentCard.initialize()
        }
    }


    /**
     * Hide an item view and remove it from the recycler view.
     * @param cardToHide card to hide
     */
    private fun hideCard(cardToHide: ICard) {
        trace()
        // A result of -1 means the card is not in the adapter, so there is nothing to remove.
        val indexOfCard: Int = mVisibleCards.indexOf(cardToHide)
        if (indexOfCard == -1) {
            return
        }

        // Remove the card before notifying, so the item count already matches the change.
        mVisibleCards.removeAt(indexOfCard)
        notifyItemRemoved(indexOfCard)
    }

    /**
     * Add an item to the recycler view'd list and show its view.
     * @param cardToShow card to show
     */
    private fun showCard(cardToShow: ICard) {
        trace()
        // The insert position comes from the card's place in mCards, so a card that reappears
        // keeps its relative order. A result of -1 skips the insert.
        val indexOfCard = ShowCardUtility.getPositionOfCardToShow(mCards, mVisibleCards, cardToShow)
        if (indexOfCard == -1) {
            return
        }

        mVisibleCards.add(indexOfCard, cardToShow)
        notifyItemInserted(indexOfCard)
    }
}
