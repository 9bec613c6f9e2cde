/*
 * Supplies the text pane of the medication onboarding pager over the same DualPaneData list as the
 * image pane, so page N of each pane shows the same entry. Each page shows the entry's heading and
 * description, resolved from string resource ids through the Context passed in.
 */
package com.prireria.lively.meds.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.R
import com.prireria.lively.learnmore.DualPaneData

class MedsPaneTwoAdapter(
    val mContext: Context,
    val data: List<DualPaneData>
) : RecyclerView.Adapter<MedsPaneTwoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.meds_pane_two_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slideData = data[position]
        // headingRes and descriptionRes are string resource ids, so an id that has no string
        // resource makes getString throw.
        holder.txtHeading.setText(mContext.getString(slideData.headingRes))
        holder.txtDescription.setText(mContext.getString(slideData.descriptionRes))
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * Both views are found once when the holder is created and reused on every rebind.
         */
        val txtHeading: TextView = itemView.findViewById<TextView>(R.id.txtHeading)
        val txtDescription: TextView = itemView.findViewById<TextView>(R.id.txtDescription)
    }
}
