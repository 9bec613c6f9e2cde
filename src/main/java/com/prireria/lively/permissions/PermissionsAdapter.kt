/*
 * Shows a list of PermissionRequest entries as RecyclerView rows and asks the host
 * IGrantPermissionsActivity, by position, whether each one is done. A done row shows only its
 * ready text. A pending row shows an enable button and an expand arrow. The enable button forwards
 * the position to askPermission, and the arrow toggles a details panel holding the request's HTML
 * description. The activity calls doRefresh after its permission state changes so every row reads
 * isPermissionDone again. A position indexes both permissionRequests and the activity's done
 * state, so both must use the same order.
 */
package com.prireria.lively.permissions

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prireria.lively.R

class PermissionsAdapter(private val permissionRequests: List<PermissionRequest>, private val activity: IGrantPermissionsActivity, private val context: Context) : RecyclerView.Adapter<PermissionsAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val enableButton: Button = view.findViewById(R.id.enable_button)
        val descriptionText: TextView = view.findViewById(R.id.permission_name_text)
        val readyText: TextView = view.findViewById(R.id.ready_text)
        val expandImage: ImageView = view.findViewById(R.id.expand_image)
        val detailsLL: LinearLayout = view.findViewById(R.id.details_ll)
        val explanationText: TextView = view.findViewById(R.id.explanation_text)
        val permissionImage: ImageView = view.findViewById(R.id.permission_image)
    }

    /**
     * notifyDataSetChanged rebinds every visible row rather than a single item, so each one
     * re-queries the activity.
     */
    fun doRefresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.permission_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.descriptionText.text = context.getString(permissionRequests[position].titleResource)
        holder.permissionImage.setImageResource(permissionRequests[position].imageResource)

        // The same position indexes the activity's done state and permissionRequests, so a
        // mismatch in ordering would show the wrong row as ready.
        if (activity.isPermissionDone(position)) {
            holder.enableButton.visibility = View.GONE
            holder.expandImage.visibility = View.GONE
            holder.readyText.visibility = View.VISIBLE
            holder.detailsLL.visibility = View.GONE;
        } else {
            holder.enableButton.visibility = View.VISIBLE
            holder.expandImage.visibility = View.VISIBLE
            holder.readyText.visibility = View.GONE
            // The panel is collapsed and the arrow reset on every bind because a recycled holder
            // may still carry the expanded state of another row.
            holder.detailsLL.visibility = View.GONE
            holder.expandImage.setImageResource(R.drawable.arrow_down)
            // Both listeners are replaced on each bind and capture that bind's position, so they
            // act on the row currently shown in this holder.
            holder.enableButton.setOnClickListener {
                activity.askPermission(position)
            }
            holder.expandImage.setOnClickListener {
                if (holder.detailsLL.visibility == View.GONE) {
                    holder.detailsLL.visibility = View.VISIBLE;
                    holder.expandImage.setImageResource(R.drawable.arrow_up)
                    // The description is loaded only when expanding, and Html.fromHtml with flags
                    // 0 (legacy mode) renders markup in the string resource.
                    val description = permissionRequests[position].descriptionResource
                    holder.explanationText.text = Html.fromHtml(context.getString(description), 0)
                } else {
                    holder.detailsLL.visibility = View.GONE;
                    holder.expandImage.setImageResource(R.drawable.arrow_down)
                }
            }
        }
    }

    override fun getItemCount() = permissionRequests.size
}
