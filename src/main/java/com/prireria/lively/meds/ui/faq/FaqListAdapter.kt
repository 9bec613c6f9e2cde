/*
 * Shows a list of Faq entries in a RecyclerView. Each holder inflates one item_meds_faq row and
 * fills its two text views from the entry's string resources. The list is held in a field that
 * setData replaces. Resource IDs are turned into text through the row's resources each time a row
 * is bound.
 */
package com.prireria.lively.meds.ui.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.R
import com.prireria.lively.databinding.ItemMedsFaqBinding

class FaqListAdapter(
    private var faqList: List<Faq>
) : RecyclerView.Adapter<FaqListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meds_faq, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(faqList[position])
    }

    override fun getItemCount(): Int =
        faqList.size

    fun setData(prescriptions: List<Faq>) {
        faqList = prescriptions
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the holder's already inflated view once, so each rebind only sets text.
         */
        private val binding: ItemMedsFaqBinding = ItemMedsFaqBinding.bind(itemView)

        fun bind(faq: Faq) {
            binding.faqQuestion.text = itemView.resources.getString(faq.question)
            binding.faqAnswer.text = itemView.resources.getString(faq.answer)
        }
    }
}
