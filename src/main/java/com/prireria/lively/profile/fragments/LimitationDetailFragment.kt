/*
 * Shows an edit screen for one Condition record: a text field and an allergy switch, filled from a
 * Parcelable passed under the "data" argument key, or from a default Condition when there is none.
 * Save copies the field values back into that same Condition object and sends it through the
 * activity-scoped ProfileViewModel. Delete is shown only when the record has an ID, and it runs
 * only after a confirm modal. Results come back as a message in the view model's dialog title
 * LiveData. The save button is re-enabled by form validation, or by re-validating once the view
 * model reports the dialog hidden.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentLimitationDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.Condition
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class LimitationDetailFragment : Fragment(), FormValidator.IFormValidatorChangeListener, ILoggable {
    private var _binding: FragmentLimitationDetailBinding? = null
    /**
     * This getter is only valid between onCreateView and onDestroyView; outside that span the !!
     * throws.
     */
    val binding: FragmentLimitationDetailBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLimitationDetailBinding.inflate(inflater, container, false)
        // The input mode is set on the host activity's window, and nothing in this fragment
        // restores it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trace()

        if (activity == null) return

        // The validator watches only the details field and reports validity through
        // onFormValidationChanged.
        val validators = FormValidator(arrayListOf<IBaseFormComponent>(binding.limitationDetailsField), this)
        val sharedViewModel = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]

        // If there are no arguments or no parcel, a default Condition is used, and the null-ID
        // (new record) path follows.
        val limitation = arguments?.let { BundleCompat.getParcelable(it, "data", Condition::class.java) }
            ?: Condition()

        binding.limitationDetailsField.setText(limitation.Text)
        binding.limitationDetailsAllergyField.isChecked = limitation.IsAllergy ?: false
        // Save starts disabled for a new record and enabled for an existing one, until validation
        // reports.
        binding.actionSaveButton.isEnabled = limitation.ID != null
        binding.actionSaveButton.setOnSingleOnClickListener {
            trace()
            // Save is disabled before the request to block a second tap; saveCondition itself
            // never re-enables it.
            binding.actionSaveButton.isEnabled = false
            // The loaded object is changed in place, so it keeps the ID it arrived with and the
            // update targets the same record.
            limitation.Text = binding.limitationDetailsField.getText().trim().toString()
            limitation.IsAllergy = binding.limitationDetailsAllergyField.isChecked

            saveCondition(limitation)
        }

        // Delete exists only for records that already have an ID.
        limitation.ID?.let { id ->
            binding.cardActionDeleteButton.visibility = View.VISIBLE
            binding.cardActionDeleteButton.setOnSingleOnClickListener {
                trace()
                sharedViewModel.showConfirmModal(requireActivity(), getString(R.string.delete_medical_information)) {
                    deleteCondition(id)
                }
            }
        }

        sharedViewModel.isDialogTitleLiveDataHide.observe(viewLifecycleOwner) { isHide ->
            if (isHide == true) {
                binding.actionSaveButton.isEnabled = validators.validate()
            }
        }
    }

    private fun saveCondition(condition: Condition) {
        trace()
        val sharedViewModel = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // Back navigation stays blocked while the update runs, and the callback unblocks it
        // whether the update succeeds or fails.
        sharedViewModel.isBackButtonDisabled = true
        sharedViewModel.updateCondition(condition, { trace()
            sharedViewModel.isBackButtonDisabled = false
            // A null callback value means success; any non-null value shows the generic error
            // message.
            if (it == null){
                sharedViewModel.shouldReturnToMain = true
                sharedViewModel.dialogTitleLiveData.value = getString(R.string.saved_medication)
                sharedViewModel.isDataUpdated = true
            } else {
                sharedViewModel.dialogTitleLiveData.value = getString(R.string.dialog_message_text_error)
            }
        })
    }

    fun deleteCondition(contactId: String) {
        trace()
        val sharedViewModel = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // Resources are read here, before the call, and reused inside the callback.
        val res = resources
        sharedViewModel.deleteCondition(contactId, {
            if (it == null){
                sharedViewModel.shouldReturnToMain = true
                sharedViewModel.dialogTitleLiveData.value = res.getString(R.string.medical_information_deleted)
            } else {
                sharedViewModel.dialogTitleLiveData.value = res.getString(R.string.dialog_message_text_error)
            }
        })
    }

    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        binding.actionSaveButton.isEnabled = isValid
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any later access to binding
        // throws.
        _binding = null
    }
}
