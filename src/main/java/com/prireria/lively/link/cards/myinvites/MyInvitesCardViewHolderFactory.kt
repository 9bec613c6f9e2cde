/*
 * Inflates the my-invites card layout, builds its view holder and relays background-permission
 * events to the holder created last. The factory keeps one reference, which each createViewHolder
 * call replaces, so earlier holders stop receiving events. Before the first call the reference is
 * null and the event is dropped.
 */
package com.prireria.lively.link.cards.myinvites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.prireria.lively.databinding.ContentMyInvitesCardBinding
import com.prireria.lively.link.FragmentInteraction
import com.prireria.lively.link.LocationPermissionGrantEvents
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.logging.ILoggable

class MyInvitesCardViewHolderFactory(private val mFragmentInteraction: FragmentInteraction) :
    IOverviewCardViewHolderFactory, ILoggable, LocationPermissionGrantEvents {

    var locationPermissionGrantEvents: LocationPermissionGrantEvents? = null
    override fun createViewHolder(
        viewGroup: ViewGroup,
        fragment: Fragment
    ): CardViewHolder {
        trace()
        // With attachToRoot false, the parent supplies only layout parameters and the caller adds
        // the view itself.
        val myInvitesCardBinding =
            DataBindingUtil.inflate<ContentMyInvitesCardBinding>(
                LayoutInflater.from(viewGroup.context),
                MyInvitesCard.CARD_TYPE,
                viewGroup,
                false
            )
        val cardViewHolder = MyInvitesCardViewHolder(myInvitesCardBinding, fragment, mFragmentInteraction)
        locationPermissionGrantEvents = cardViewHolder
        return cardViewHolder
    }

    override fun backgroundPermissionGranted() {
        locationPermissionGrantEvents?.backgroundPermissionGranted()
    }
}
