/*
 * Keeps an ordered list of visible cards taken from a fixed card list and serves it to a
 * RecyclerView, with each card's type used as its view type. The visible list starts as the cards
 * whose isVisible() is true at construction. refreshCard compares a card's current visibility with
 * whether it is already shown, then inserts, removes or redraws it at one adapter position. Insert
 * positions come from ShowCardUtility, so visible cards keep the order of the full list.
 */
package com.prireria.lively.tabs.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prireria.lively.tabs.adapters.utilities.ShowCardUtility;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * This class is responsible for Recycling view holders for cards displayed in the root tab
 * fragments.
 */
public class CardRecyclerViewAdapter extends RecyclerView.Adapter<CardViewHolder>
        implements IRefreshableCardAdapter, ILoggable {
    /**
     * Full ordered card list, held as passed in; it sets the relative order that showCard keeps.
     */
    private final List<ICard> mCards;
    /**
     * Adapter positions index this list; its order always follows mCards.
     */
    private final List<ICard> mVisibleCards;
    /**
     * Keyed by card type, which is also the view type returned by getItemViewType.
     */
    private final SparseArray<ICardViewHolderFactory> mCardViewHolderFactories;

    public CardRecyclerViewAdapter(List<ICard> cards,
                                   SparseArray<ICardViewHolderFactory> factories) {
        trace();
        mCardViewHolderFactories = factories;
        mCards = cards;
        mVisibleCards = new ArrayList<>();
        setUpVisibleCards();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        trace();
        debug("View Type: " + viewType);
        // A card type with no registered factory throws here instead of returning null.
        ICardViewHolderFactory factory = mCardViewHolderFactories.get(viewType);
        if (factory != null) {
            return factory.createViewHolder(parent);
        } else {
            throw new NoSuchElementException("Could not find the factory for the card type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        trace();
        holder.bindViewHolder(mVisibleCards.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        trace();
        return mVisibleCards.get(position).getCardType();
    }

    @Override
    public int getItemCount() {
        trace();
        return mVisibleCards.size();
    }

    @Override
    public void refreshCard(ICard card) {
        trace();
        // Four cases: shown-able but absent inserts, not shown-able but present removes, both true
        // redraws in place, and both false does nothing.
        final boolean isCardAlreadyShown = mVisibleCards.contains(card);
        final boolean isCardShowable = card.isVisible();
        if (isCardShowable && !isCardAlreadyShown) {
            showCard(card);
        } else if (!isCardShowable && isCardAlreadyShown) {
            hideCard(card);
        } else if (isCardShowable) {
            notifyItemChanged(mVisibleCards.indexOf(card));
        }
    }

    private void setUpVisibleCards() {
        trace();
        for (ICard card : mCards) {
            if (card.isVisible()) {
                mVisibleCards.add(card);
            }
        }
    }

    private void hideCard(ICard card) {
        trace();
        final int position = mVisibleCards.indexOf(card);
        // indexOf gives -1 for an absent card, which equals INVALID_CARD_POSITION.
        if (position != ShowCardUtility.INVALID_CARD_POSITION) {
            mVisibleCards.remove(position);
            notifyItemRemoved(position);
        }
    }

    private void showCard(ICard card) {
        trace();
        // With full list [A, B, C] and visible [A, C], showing B finds A at visible index 0 and
        // inserts at 1, giving [A, B, C].
        final int position = ShowCardUtility.getPositionOfCardToShow(mCards, mVisibleCards, card);
        if (position != ShowCardUtility.INVALID_CARD_POSITION) {
            mVisibleCards.add(position, card);
            notifyItemInserted(position);
        }
    }
}
