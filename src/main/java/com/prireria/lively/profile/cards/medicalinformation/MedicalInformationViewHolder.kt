/*
 * Binds the medical-information profile card to three LiveData streams of the activity-scoped
 * ProfileViewModel: medications, conditions and physicians. Each stream has its own loaded flag,
 * which is already true if the stream holds a value at bind time. Every observer calls dataLoaded,
 * which fills the per-category counters and their total and hides the loader only when all three
 * flags are set and all three values are non-null. The button navigates to the medical info list,
 * and its label changes from add to update once any list has entries. Each bind replaces the
 * previous observers, and a LivelyCard failure shows the error container.
 */
package com.prireria.lively.profile.cards.medicalinformation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.prireria.lively.R
import com.prireria.lively.databinding.ContentCardHeaderMedicalInformationBinding
import com.prireria.lively.databinding.ContentMedicalInformationCardBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class MedicalInformationViewHolder(
    profileCardBinding: ContentMedicalInformationCardBinding,
    private val fragment: Fragment,
) : CardViewHolder(profileCardBinding.root), ILoggable {

    private val cardBody: ContentCardHeaderMedicalInformationBinding = profileCardBinding.profileCardBody

    /**
     * Each bind sets every flag from whether its stream already holds a value; the observers only
     * ever set the flags to true.
     */
    private var isMedicationsLoaded = false
    private var isConditionsLoaded = false
    private var isHospitalsLoaded = false

    /**
     * These are the observers from the previous bind, kept so the next bind can detach them from
     * their LiveData before registering new ones.
     */
    private var medicationObserver: Observer<Any?>? = null
    private var conditionsObserver: Observer<Any?>? = null
    private var physicianObserver: Observer<Any?>? = null

    override fun bindViewHolder(card: ICard) {
        trace()
        // Without an attached activity, requireActivity below would throw, so binding stops and
        // the views keep their previous state.
        if (fragment.activity == null) {
            return
        }

        cardBody.cardHeaderTitleText.setText(R.string.card_medical_information_title)
        // The label starts as add on every bind; dataLoaded may switch it to update once all data
        // is known.
        cardBody.cardActionButton.setText(R.string.card_medical_information_button_add)
        cardBody.cardActionButton.setOnSingleOnClickListener {
            trace()
            fragment.findNavController().navigate(R.id.medical_info_list_fragment)
        }

        val model = ViewModelProvider(fragment.requireActivity()).get(ProfileViewModel::class.java)

        fun showLoader(showProgressBar: Boolean) {
            cardBody.apply {
                loadingProgressBar.visibility = if (showProgressBar) View.VISIBLE else View.GONE
                cardContent.visibility = if (showProgressBar) View.GONE else View.VISIBLE
            }
        }

        // For example, 2 medications, 0 conditions and 1 physician give counters 2, 0 and 1, a
        // total of 3 and the update label. Three empty lists give 0 everywhere and keep the add
        // label.
        fun dataLoaded() {
            if (isMedicationsLoaded && isConditionsLoaded && isHospitalsLoaded) {
                val medications = model.medicationLiveData.value
                val conditions = model.conditionsLiveData.value
                val physicians = model.physicianLiveData.value

                // A flag can be true while its value is null, because each observer sets its flag
                // even on a null emission; this check keeps the loader up in that case.
                if (
                    medications != null
                    && conditions != null
                    && physicians != null
                ) {
                    if (medications.isNotEmpty() || conditions.isNotEmpty() || physicians.isNotEmpty()) {
                        cardBody.cardActionButton.setText(R.string.card_medical_information_button_update)
                    }

                    cardBody.apply {
                        cardMedicationsCounter.text = medications.size.toString()
                        cardConditionsCounter.text = conditions.size.toString()
                        cardPhysiciansCounter.text = physicians.size.toString()
                        cardCounter.text = (medications.size + conditions.size + physicians.size).toString()
                    }

                    showLoader(false)
                }
            }
        }

        // Medications
        if (model.medicationLiveData.value != null) {
            isMedicationsLoaded = true
        } else {
            // One missing stream is enough to show the loader; only dataLoaded hides it again.
            showLoader(true)
            isMedicationsLoaded = false
        }
        medicationObserver?.let { model.medicationLiveData.removeObserver(it) }
        // The flag is set before dataLoaded runs, so the last stream to deliver is the one that
        // completes the card.
        medicationObserver = Observer<Any?> {
            isMedicationsLoaded = true
            dataLoaded()
        }.also { model.medicationLiveData.observe(fragment.viewLifecycleOwner, it) }

        // Conditions
        if (model.conditionsLiveData.value != null) {
            isConditionsLoaded = true
        } else {
            showLoader(true)
            isConditionsLoaded = false
        }
        conditionsObserver?.let { model.conditionsLiveData.removeObserver(it) }
        conditionsObserver = Observer<Any?> {
            isConditionsLoaded = true
            dataLoaded()
        }.also { model.conditionsLiveData.observe(fragment.viewLifecycleOwner, it) }

        // Physicians/Hospitals

        if (model.physicianLiveData.value != null) {
            isHospitalsLoaded = true
        } else {
            showLoader(true)
            isHospitalsLoaded = false
        }
        physicianObserver?.let { model.physicianLiveData.removeObserver(it) }
        physicianObserver = Observer<Any?> {
            isHospitalsLoaded = true
            dataLoaded()
        }.also { model.physicianLiveData.observe(fragment.viewLifecycleOwner, it) }

        // When all three values already exist, this fills the counters and hides the loader right
        // away instead of waiting for the observers to deliver.
        dataLoaded() // One might be already loaded

        // Only LivelyCard offers a failure callback; on failure, the error container replaces both
        // the loader and the content.
        if (card is LivelyCard) {
            card.registerFailureObserver {
                trace()
                cardBody.cardErrorContainer.visibility = View.VISIBLE
                cardBody.loadingProgressBar.visibility = View.GONE
                cardBody.cardContent.visibility = View.GONE
            }
        }
    }
}
