/*
 * Offers a static entry point that logs a trace and returns a new ManageInvitesCard on every call.
 */
package com.prireria.lively.link.cards.manageinvites

import com.prireria.logging.Log

internal class ManageInvitesCardFactory {
    companion object {
        fun createManageInvitesCard(): ManageInvitesCard {
            Log.trace(ManageInvitesCardFactory::class.java)
            return ManageInvitesCard()
        }
    }
}
