/*
 * Shows a form for viewing, editing and deleting one medication record, filled from a Medication
 * parcelled under the "data" argument, or from a blank one when that is absent. Four required
 * fields feed a FormValidator, and its reports switch the save button on and off. Saving copies
 * the trimmed field text back into that same Medication and passes it to the activity-scoped
 * ProfileViewModel, which reports the outcome through dialogTitleLiveData. Delete appears only for
 * a record that has an ID, and it asks for confirmation first.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentMedicationDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.Medication
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class MedicationDetailFragment : Fragment(), FormValidator.IFormValidatorChangeListener, ILoggable {
    private var _binding: FragmentMedicationDetailBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    val binding: FragmentMedicationDetailBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMedicationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace()

        // Setup stops here when the fragment has no activity, because requireActivity below would
        // throw.
        if (activity == null) {
            return
        }

        val requiredComponents: ArrayList<IBaseFormComponent> = arrayListOf(
            binding.prescriptionInfoPrescriptionNameField,
            binding.prescriptionInfoFrequencyField,
            binding.prescriptionInfoPrescriptionDosageField,
            binding.prescriptionInfoInstructionsField
        )
        val formValidator = FormValidator(requiredComponents, this)
        // A missing arguments bundle and a missing "data" entry both give an empty Medication,
        // which the form then treats as a new record.
        val data = arguments
        val healthData = (if (data == null) null else BundleCompat.getParcelable(data, "data", Medication::class.java))
            ?: Medication()
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        binding.prescriptionInfoPrescriptionNameField.setText(healthData.PrescriptionName)
        binding.prescriptionInfoFrequencyField.setText(healthData.Frequency)
        binding.prescriptionInfoPrescriptionDosageField.setText(healthData.Dosage)
        binding.prescriptionInfoInstructionsField.setText(healthData.Instructions)
        // Save starts enabled only for an existing record, where ID is non-null. A new record
        // waits until the validator reports the required fields valid.
        binding.actionSaveButton.isEnabled = healthData.ID != null
        binding.actionSaveButton.setOnSingleOnClickListener {
            trace()
            // Save is disabled before the request so repeated taps cannot send the same update
            // again. Only the dialog observer below or a validator report turns it back on.
            binding.actionSaveButton.isEnabled = false

            // The fields are written into the same healthData instance that filled the form, so
            // its ID is kept and an existing record is updated rather than duplicated.
            healthData.PrescriptionName = binding.prescriptionInfoPrescriptionNameField.getText().trim()
            healthData.Frequency = binding.prescriptionInfoFrequencyField.getText().trim()
            healthData.Dosage = binding.prescriptionInfoPrescriptionDosageField.getText().trim()
            healthData.Instructions = binding.prescriptionInfoInstructionsField.getText().trim()

            createMedication(healthData)
        }

        // The ID is copied to a local val so the confirm lambda captures a non-null String.
        val contactId = healthData.ID
        if (contactId != null) {
            binding.cardActionDeleteButton.visibility = View.VISIBLE
            binding.cardActionDeleteButton.setOnSingleOnClickListener {
                trace()
                model.showConfirmModal(requireActivity(), getString(R.string.delete_medical_information)) {
                    deleteMedication(contactId)
                }
            }
        }

        // When the result dialog is dismissed, save is re-enabled only if the form still
        // validates. This lets the user retry after a failed save.
        model.isDialogTitleLiveDataHide.observe(viewLifecycleOwner) { dismissed: Boolean? ->
            if (dismissed == true) {
                binding.actionSaveButton.isEnabled = formValidator.validate()
            }
        }
    }

    private fun createMedication(medication: Medication) {
        trace()
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // Back navigation is blocked while the update is in flight. The callback clears the flag
        // on both success and error.
        model.isBackButtonDisabled = true
        model.updateMedication(medication) { error: Throwable? ->
            model.isBackButtonDisabled = false
            if (error == null) {
                // shouldReturnToMain is set before the dialog title changes, so observers reacting
                // to the title already see it.
                model.shouldReturnToMain = true
                model.dialogTitleLiveData.value = getString(R.string.saved_medication)
                model.isDataUpdated = true
            } else {
                model.dialogTitleLiveData.value = getString(R.string.dialog_message_text_error)
            }
        }
    }

    internal fun deleteMedication(contactId: String) {
        trace()
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // Resources are captured up front so the callback reads its strings from that object
        // rather than from the fragment.
        val res = resources
        model.deleteMedication(contactId) { error: Throwable? ->
            trace()
            if (error == null) {
                model.shouldReturnToMain = true
                model.dialogTitleLiveData.value = res.getString(R.string.medical_information_deleted)
            } else {
                model.dialogTitleLiveData.value = res.getString(R.string.dialog_message_text_error)
            }
        }
    }

    /**
     * The FormValidator calls this as the required fields change, so save is enabled exactly when
     * the validator reports valid.
     */
    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        binding.actionSaveButton.isEnabled = isValid
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, so any later binding access fails on the !!
        // check.
        _binding = null
    }
}
