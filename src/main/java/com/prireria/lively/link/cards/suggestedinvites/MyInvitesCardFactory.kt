/*
 * Logs a trace and returns a new MyInvitesCard from a companion function that takes no
 * dependencies.
 */
package com.prireria.lively.link.cards.suggestedinvites

import com.prireria.lively.link.cards.myinvites.MyInvitesCard
import com.prireria.logging.Log

class MyInvitesCardFactory {

    companion object {
        fun createSuggestedInvitesCard(): MyInvitesCard {
            Log.trace(javaClass)

            return MyInvitesCard()
        }
    }
}
