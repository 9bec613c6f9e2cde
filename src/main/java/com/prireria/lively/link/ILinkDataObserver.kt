/*
 * Contract for registering a callback that is told whether an invite is suggested.
 */
package com.prireria.lively.link

interface ILinkDataObserver {
    fun setSuggestedInviteCallback(callback: (isSuggestedInvite: Boolean) -> Unit)
}
