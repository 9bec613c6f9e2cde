package com.prireria.lively.meds.ui.medicationlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prireria.lively.R
import com.prireria.lively.databinding.ItemMedicationBinding
import com.prireria.lively.meds.data.Prescriptions

/**
 * MedicationListAdapter is the connection between the list of prescriptions and the Recycler View
 * which will display them
 */
class MedicationListAdapter(
    private var medicationList: List<Prescriptions>,
    val onArchiveUnarchive: (String) -> Unit,
) : RecyclerView.Adapter<MedicationListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_medication, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position always falls below getItemCount, which reads the same list.
        holder.bind(medicationList[position])

    }

    override fun getItemCount(): Int = medicationList.size

    /**
     * Replaces the list by reference, so later edits to the passed list show up here. Rows redraw
     * only after the adapter is notified.
     */
    fun setData(prescriptions: List<Prescriptions>) {
        medicationList = prescriptions
    }

    /**
     * The ViewHolder datatype is used by the adapter to bind the contents of the prescriptions
     * to the xml layout
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created once per holder and reused each time the holder is rebound to another
         * prescription.
         */
        private val binding = ItemMedicationBinding.bind(itemView)

        fun bind(prescription: Prescriptions) {
            //If the prescription has a value for isArchived, then that value will be used to display
            // the correct state of the medication
            prescription.isArchived?.let { isArchived ->
                binding.medArchive.text = itemView.resources.getString(getArchive(isArchived))
                // Passes the ndcId rather than the row position, so the callback names the same
                // prescription however the list is ordered. No listener is set while isArchived is
                // null.
                binding.medArchive.setOnClickListener {
                    prescription.ndcId?.let(onArchiveUnarchive)
                }
            }
            if (prescription.name != null) {
                binding.medDescription.text = prescription.name
            } else {
                binding.medDescription.text = null
            }
        }

        /**
         * getArchive is a helper function that picks the text of the archive button depending on
         * the archive status of the Medication
         */
        private fun getArchive(isArchive:Boolean) =
            if (isArchive) R.string.lively_meds_unarchive else R.string.lively_meds_archived

    }

}
