/*
 * Builds navigation directions from the Link summary; its single action carries only an action id,
 * no arguments.
 */
package com.prireria.lively.link

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prireria.lively.R

class LinkSummaryDirections private constructor() {
    companion object {

        fun actionManageInvites(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_manage_invites)
        }
    }
}
