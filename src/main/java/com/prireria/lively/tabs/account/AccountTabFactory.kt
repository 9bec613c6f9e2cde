/*
 * Builds the account Tab: its icon and title come from the given context's resources, and it also
 * carries a card list, a SparseArray of card view holder factories, a card update callback and the
 * Account tracking label.
 */
package com.prireria.lively.tabs.account

import android.content.Context
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.prireria.lively.R
import com.prireria.lively.tabs.Tab
import com.prireria.lively.tabs.cards.CardUpdateCallback
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.tabs.cards.ICardUpdateCallback
import com.prireria.lively.tabs.cards.ICardViewHolderFactory
import com.prireria.lively.tracking.ViewLabel

object AccountTabFactory {

    @JvmStatic
    fun createTab(context: Context): Tab {
        // Each call makes its own callback, so two tabs built by separate calls never share one.
        val cardUpdateCallback: ICardUpdateCallback = CardUpdateCallback()
        val cards = mutableListOf<ICard>(
        )
        val cardViewHolderFactories = SparseArray<ICardViewHolderFactory>().apply {
        }
        return Tab(
            ContextCompat.getDrawable(context, R.drawable.ic_tab_account),
            context.resources.getString(R.string.tab_account),
            cards,
            cardViewHolderFactories,
            cardUpdateCallback,
            ViewLabel.Account
        )
    }
}
