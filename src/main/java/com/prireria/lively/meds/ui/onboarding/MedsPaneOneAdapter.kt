/*
 * Supplies the image pane of the medication onboarding pager. It creates one page for each
 * DualPaneData entry, inflates each page from meds_pane_one_item_layout, and shows that entry's
 * imageRes.
 */
package com.prireria.lively.meds.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.R
import com.prireria.lively.learnmore.DualPaneData

class MedsPaneOneAdapter(val mContext: Context, val data: List<DualPaneData>) :
    RecyclerView.Adapter<MedsPaneOneAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.meds_pane_one_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slideData = data[position]
        holder.imgLearnMore.setImageResource(slideData.imageRes)
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * The ImageView is looked up once for each inflated view and reused whenever RecyclerView
         * rebinds this holder to another position.
         */
        val imgLearnMore: ImageView = itemView.findViewById(R.id.imgLearnMore)
    }
}
