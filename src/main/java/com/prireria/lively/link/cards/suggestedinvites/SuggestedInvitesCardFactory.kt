/*
 * Creates SuggestedInvitesCard instances, logging a trace and passing the observer and update
 * callback straight to the constructor; the card registers its callback only when initialize()
 * runs.
 */
package com.prireria.lively.link.cards.suggestedinvites

import com.prireria.lively.link.ILinkDataObserver
import com.prireria.lively.tabs.cards.ICardUpdateCallback
import com.prireria.logging.Log

class SuggestedInvitesCardFactory {

    companion object {
        fun createSuggestedInvitesCard(
            linkDataObserver: ILinkDataObserver,
            cardUpdateCallback: ICardUpdateCallback
        ): SuggestedInvitesCard {
            Log.trace(javaClass)

            return SuggestedInvitesCard(linkDataObserver, cardUpdateCallback)
        }
    }
}
