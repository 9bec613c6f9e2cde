package com.prireria.lively.tabs.meds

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
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * Class for creating the Meds Tab
 */
object MedsTabFactory {
    /**
     * Create a new Meds tab
     *
     * @param context Context used for getting resources for the Tab
     *
     * @return Tab representing the Meds tab
     */
    @JvmStatic
    fun createTab(context: Context): Tab {
        // Each call builds a fresh callback, card list and factory map, so tabs made by separate
        // calls share no state.
        val cardUpdateCallback: ICardUpdateCallback = CardUpdateCallback()
        // The tab starts with no cards and no view holder factories; both containers are mutable.
        val cards: MutableList<ICard> = ArrayList<ICard>()
        val viewHolderFactories = SparseArray<ICardViewHolderFactory>()
        // ContextCompat.getDrawable returns null if the drawable can't be loaded, so the tab icon
        // may be null.
        val tabIcon = ContextCompat.getDrawable(context, R.drawable.ic_meds_tab)

        // The title string is read once here from the given context's resources.
        return Tab(
            tabIcon,
            context.resources.getString(R.string.tab_meds_title),
            cards,
            viewHolderFactories,
            cardUpdateCallback,
            ViewLabel.Meds
        )
    }
}
