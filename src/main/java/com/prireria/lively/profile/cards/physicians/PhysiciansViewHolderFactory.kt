package com.prireria.lively.profile.cards.physicians

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.prireria.lively.databinding.ContentPhysiciansCardBinding
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.logging.ILoggable

/**
 * A factory used to create new instances of the viewHolder containing a physicians card view.
 */
class PhysiciansViewHolderFactory : IOverviewCardViewHolderFactory, ILoggable {

    /**
     * Creates a new instance of the viewholder for the physicians card view.
     * @param viewGroup The view group that will trigger the creation of this new viewHolder.
     * @param fragment The parent fragment of the viewHolder to create.  Used to provide context to
     * the viewHolder.
     * @return the newly created viewHolder.
     */
    override fun createViewHolder(viewGroup: ViewGroup, fragment: Fragment): CardViewHolder {
        trace()
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val physiciansCardViewBinding = DataBindingUtil.inflate<ContentPhysiciansCardBinding>(
                LayoutInflater.from(viewGroup.context),
                PhysiciansCard.CARD_TYPE,
                viewGroup,
                false)
        // Throws if inflation returns null.
        return PhysiciansViewHolder(physiciansCardViewBinding!!, fragment)
    }
}
