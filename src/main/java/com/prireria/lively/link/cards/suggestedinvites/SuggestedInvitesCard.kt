/*
 * Models a card whose visibility follows a flag pushed by the link data observer. initialize()
 * registers the callback that stores the flag, and isVisible() reports it. The card stays hidden
 * until the observer first reports true.
 */
package com.prireria.lively.link.cards.suggestedinvites

import com.prireria.lively.R
import com.prireria.lively.link.ILinkDataObserver
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.tabs.cards.ICardUpdateCallback
import com.prireria.logging.ILoggable

class SuggestedInvitesCard(linkDataObserver: ILinkDataObserver, cardUpdateCallback: ICardUpdateCallback) :
    LivelyCard(), ILoggable {

    companion object {
        val CARD_TYPE= R.layout.content_suggested_invites_card
    }

    private val mCardUpdateCallback = cardUpdateCallback
    private val mLinkDataObserver = linkDataObserver
    private var mIsVisible = false

    override fun initialize() {
        trace()
        mLinkDataObserver.setSuggestedInviteCallback {value->
            run{
                // A refresh is requested only on a real change: false then true refreshes once,
                // and a second true is ignored.
                if(mIsVisible != value) {
                    mIsVisible = value
                    mCardUpdateCallback.refreshCard(this)
                }
            }
        }
    }

    override fun shutdown() {
        trace()
    }

    override fun refresh() {
        trace()
    }

    override fun getCardType(): Int {
        trace()

        return CARD_TYPE
    }

    override fun isVisible(): Boolean {
        trace()
        return mIsVisible
    }
}
