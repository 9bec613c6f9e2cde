package com.prireria.lively.tabs.cards

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Abstract Card implementation.
 *
 * @param type The type of this card (identifies this card in the layout)
 */
abstract class Card(val type: Int, private val cardUpdateCallback: ICardUpdateCallback) : ICard {
    private val initialized = AtomicBoolean(false)
    /**
     * Starts false, so the first refresh() that resolves visible always notifies the callback
     * once.
     */
    private var previousVisibility = false

    final override fun getCardType(): Int =
        type

    /**
     * Initializes the card using a no-op ICardUpdateCallback.
     *
     * @param type The type of this card (identifies this card in the layout)
     */
    constructor(type: Int) : this(type, ICardUpdateCallback { })

    final override fun isVisible(): Boolean {
        // A card stays hidden until initialize() has finished, whatever resolveVisibility()
        // returns.
        return initialized.get() && resolveVisibility()
    }

    final override fun initialize() {
        onInitialize()
        onRefresh()
        // Set last, so the card stays invisible while onInitialize() and onRefresh() run, and also
        // if either throws.
        initialized.set(true)
    }

    final override fun refresh() {
        onRefresh()

        // Check visibility, if it changes, then refresh the card.
        val visibility = resolveVisibility()
        // Only a change notifies the callback; repeated refreshes with the same visibility stay
        // silent.
        if (previousVisibility != visibility) {
            previousVisibility = visibility
            cardUpdateCallback.refreshCard(this)
        }
    }

    final override fun shutdown() {
        onShutdown()
    }

    /**
     * Override this method so that `true` is returned if any of the fields in the
     * view model are visible.
     *
     * If the visibility of the card changes whenever refresh() is called, the card
     * data will be updated in the tab adapter.
     *
     * @return Whether the card is visible.
     */
    protected abstract fun resolveVisibility(): Boolean

    protected open fun onInitialize() {
        // Override this method to do any set up when the tab
        // is loading, but don't manually call it.
    }

    protected open fun onRefresh() {
        // Override this method to refresh the card.
    }

    protected open fun onShutdown() {
        // Override this method to do any clean up when the tab exits.
    }
}
