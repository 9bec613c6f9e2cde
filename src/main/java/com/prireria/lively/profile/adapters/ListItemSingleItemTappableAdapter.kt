/*
 * Shows a list of items as tappable single-line rows. Both the label text for each row and the
 * action on tap are delegated to the ILivelyItemsListHelper, so the adapter itself only maps
 * positions in the items list to views.
 */
package com.prireria.lively.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.databinding.ListItemSingleItemTappableBinding
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.logging.ILoggable

class ListItemSingleItemTappableAdapter<T>(private val items: List<T>, // Data
                                           private val fragment: Fragment,
                                           private val profileItemsListHelper: ILivelyItemsListHelper<T>
                                           )
    : RecyclerView.Adapter<ViewHolder>(), ILoggable {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        trace()
        // The row is inflated unattached (false) so RecyclerView can attach it itself.
        val binding = ListItemSingleItemTappableBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        trace()
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        trace()
        holder.itemTitle.setText(profileItemsListHelper.getListItemLabel(items[position]))
        // Tapping anywhere on the row passes the item at this bound position to the helper's
        // goNext.
        holder.itemView.setOnClickListener {
            profileItemsListHelper.goNext(items[position])
        }
    }
}
