/*
 * Holds the title TextView of one tappable row, taken from its view binding so the adapter can set
 * the label directly.
 */
package com.prireria.lively.profile.adapters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.databinding.ListItemSingleItemTappableBinding

class ViewHolder(binding: ListItemSingleItemTappableBinding)
    : RecyclerView.ViewHolder(binding.root) {

    val itemTitle: TextView = binding.listItemSingleItemTappable

}
