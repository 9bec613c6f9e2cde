package com.prireria.lively.tabs.cards;

import android.view.ViewGroup;

/**
 * This class is responsible for generating card view holder factories. Each card type will have its
 * own factory, this allows the correct card view holders to be added to the card recycler view
 * adapter without adapter specific knowledge.
 */
public interface ICardViewHolderFactory {
    /**
     * Called once per new view holder; the adapter picks the factory by the card's type.
     */
    CardViewHolder createViewHolder(ViewGroup parent);
}
