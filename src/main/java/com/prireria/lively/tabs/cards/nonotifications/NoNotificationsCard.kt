/*
 * Decides whether the no-notifications card is shown: it is visible whenever the helper reports
 * that notifications are not fully enabled. initialize and refresh both recompute that state, and
 * the card's owner hears about changes through cardUpdateCallback.refreshCard. The previous
 * visibility is kept in mIsVisible so that each check can be compared with the last one.
 */
package com.prireria.lively.tabs.cards.nonotifications

import android.content.Context
import com.prireria.lively.R
import com.prireria.lively.notifications.INotificationsManagerHelper
import com.prireria.lively.notifications.NotificationsManagerHelper
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.tabs.cards.ICardUpdateCallback

class NoNotificationsCard(
    private val notificationsManagerHelper: INotificationsManagerHelper,
    private val cardUpdateCallback: ICardUpdateCallback
) : ICard {

    /**
     * Starts false, so the card counts as hidden until initialize runs the first check.
     */
    private var mIsVisible: Boolean = false

    override fun getCardType(): Int {
        return CARD_TYPE
    }

    override fun isVisible(): Boolean {
        return mIsVisible
    }

    override fun initialize() {
        getCurrentStatus()
    }

    override fun shutdown() {}

    override fun refresh() {
        getCurrentStatus()
    }

    /**
     * Calls refreshCard at most once per check, either when visibility changes or when the card
     * stays visible so its contents are redrawn. For example, if the card was visible and
     * notifications are still not fully enabled, the second branch refreshes it once. If the card
     * was hidden and notifications are now fully enabled, nothing is refreshed.
     */
    private fun getCurrentStatus() {

        // Detect changes in card's visibility.
        var isVisibilityChanged = false
        val isVisible = !notificationsManagerHelper.areNotificationsFullyEnabled()
        if (mIsVisible != isVisible) {
            mIsVisible = isVisible
            cardUpdateCallback.refreshCard(this)
            isVisibilityChanged = true
        }

        // Update card's contents if visible to reflect changes.
        if (isVisible && !isVisibilityChanged) {
            cardUpdateCallback.refreshCard(this)
        }
    }

    companion object {
        /**
         * Component-specific unique card type.
         */
        @JvmField
        val CARD_TYPE = R.layout.content_no_notifications_card

        /**
         * Creates a new instance of [NoNotificationsCard].
         *
         * @param context A context reference to app information.
         * @return A viable [NoNotificationsCard] instance.
         */
        @JvmStatic
        fun create(
            context: Context,
            cardUpdateCallback: ICardUpdateCallback
        ): NoNotificationsCard {
            // create builds the concrete helper from context, while the constructor takes the
            // interface, so another implementation can be passed in directly.
            return NoNotificationsCard(
                NotificationsManagerHelper(context),
                cardUpdateCallback
            )
        }
    }
}
