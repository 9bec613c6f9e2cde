/*
 * Binds a list of items into tappable rows that each show one title, and hands label text and tap
 * handling to the supplied ILivelyItemsListHelper. onCreateViewHolder inflates a row and stores
 * the title's default typeface and text colors in fields shared by the whole adapter.
 * onBindViewHolder puts those defaults back before it restyles an item, so a recycled row does not
 * keep an earlier pending invite's italic purple style. Only a LinkGenericInviteViewModel whose
 * inviteType is PENDING gets restyled.
 */
package com.prireria.lively.link.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.R
import com.prireria.lively.databinding.ListItemSingleItemTappableBinding
import com.prireria.lively.link.LinkGenericInviteViewModel
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.adapters.ViewHolder
import com.prireria.logging.ILoggable

/**
 * Adapter for recycler view list of tappable titled cards. Used in Link scenario.
 */
internal class LinkListSingleItemTappableAdapter<T>(
    private val items: List<T>,
    private val fragment: Fragment,
    private val itemsListHelper: ILivelyItemsListHelper<T>
) : RecyclerView.Adapter<ViewHolder>(), ILoggable {

    /**
     * Overwritten by each created holder, since every row comes from the same layout; null until
     * the first holder is created.
     */
    private var defaultTitleTypeface: Typeface? = null
    private var defaultTitleTextColors: ColorStateList? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        trace()
        // Inflation uses the fragment's activity as the context, not the parent's context.
        val itemCardBinding = ListItemSingleItemTappableBinding.inflate(LayoutInflater.from(fragment.activity as Context))
        val holder = ViewHolder(itemCardBinding)
        defaultTitleTypeface = holder.itemTitle.typeface
        defaultTitleTextColors = holder.itemTitle.textColors
        return holder
    }

    override fun getItemCount(): Int {
        trace()
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        trace()
        // Only pending invite items get restyled. Every other item gets the layout's default
        // typeface and text color back.
        holder.itemTitle.typeface = defaultTitleTypeface
        // Colors are only put back once they have been stored, so a null value leaves the current
        // color unchanged.
        defaultTitleTextColors?.let { holder.itemTitle.setTextColor(it) }
        if (items[position] is LinkGenericInviteViewModel) {
            val listItem = items[position] as LinkGenericInviteViewModel
            if (listItem.inviteType == LinkGenericInviteViewModel.InviteType.PENDING) {
                val currentContext = fragment.requireContext()
                val currentResources = currentContext.resources
                // Resources.getFont needs API 26 (O); older devices load the same font from the
                // bundled asset file.
                val sofiaProRegularItalicTypeface: Typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    currentResources.getFont(R.font.sofiapro_regularitalic)
                else
                    Typeface.createFromAsset(currentContext.assets, "sofiapro-regularitalic.otf")
                holder.itemTitle.typeface = sofiaProRegularItalicTypeface
                holder.itemTitle.setTextColor(currentResources.getColor(R.color.purple_80, null))
            }
        }
        // The label is set after styling; ManageInviteCardViewHolder, for example, appends the
        // pending message for pending invites.
        holder.itemTitle.text = itemsListHelper.getListItemLabel(items[position])
        // The position is captured when the row is bound, and the item is looked up again when the
        // row is tapped.
        holder.itemView.setOnClickListener { itemsListHelper.goNext(items[position]) }
    }
}
