/*
 * Shows an editable form for one physician, filled from a Physician parcelable passed under "data"
 * or from an empty Physician(null) when none is given. Edits go back through the activity-scoped
 * ProfileViewModel. onViewCreated binds the ten fields to a FormValidator, whose
 * onFormValidationChanged callback toggles the save button, and wires the save and delete buttons
 * to createPhysician and deletePhysician. Those two report results by setting dialogTitleLiveData
 * and shouldReturnToMain on the shared view model. The binding exists only between onCreateView
 * and onDestroyView.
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
import com.prireria.lively.databinding.FragmentPhysicianDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.Physician
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class PhysiciansDetailFragment : Fragment(), ILoggable, FormValidator.IFormValidatorChangeListener {
    private var _binding: FragmentPhysicianDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding: FragmentPhysicianDetailBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set on the activity's window, so the pan mode stays in effect after this fragment is
        // gone.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        _binding = FragmentPhysicianDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trace()
        if (activity == null) {
            return
        }
        val viewModel = ViewModelProvider(requireActivity()).get(ProfileViewModel::class.java)

        val practiceField = binding.practiceField
        val nameField = binding.nameField
        val phonePrimary = binding.phonePrimary
        val phoneSecondary = binding.phoneSecondary
        val address = binding.address
        val unit = binding.unit
        val city = binding.city
        val state = binding.state
        val zip = binding.zip
        val emailField = binding.emailField

        val validator = FormValidator(
            arrayListOf(
                practiceField, nameField, phonePrimary, phoneSecondary,
                address, unit, city, state, zip, emailField
            ),
            this@PhysiciansDetailFragment
        )
        // Missing arguments or a missing "data" entry both fall back to Physician(null).
        val physician = arguments?.let { BundleCompat.getParcelable(it, "data", Physician::class.java) }
            ?: Physician(null)
        // Clinic is checked only for an existing record whose IsHospital is exactly false, so a
        // new record or a null IsHospital checks hospital.
        if (physician.ID != null && physician.IsHospital == false) {
            binding.radioHospital.isChecked = false
            binding.radioClinic.isChecked = true
        } else {
            binding.radioHospital.isChecked = true
            binding.radioClinic.isChecked = false
        }

        binding.apply {
            practiceField.setText(physician.Specialty)
            nameField.setText(physician.FullName)
            phonePrimary.setText(physician.PhoneNumber)
            phoneSecondary.setText(physician.AlternatePhoneNumber)
            this.address.setText(physician.Address1)
            unit.setText(physician.Address2)
            city.setText(physician.City)
            state.setText(physician.State)
            zip.setText(physician.Zip)
            emailField.setText(physician.EmailAddress)

            // An existing record can be saved as loaded, while a new one waits for the validator
            // to enable the button.
            actionSaveButton.isEnabled = physician.ID != null
            actionSaveButton.setOnSingleOnClickListener {
                trace()
                // Disabled at once so a second tap can't send another update while this one is
                // pending.
                actionSaveButton.isEnabled = false
                physician.IsHospital = radioHospital.isChecked
                // Only practice, name, address, unit and city are trimmed; phones, state, zip and
                // email are stored as getText returns them.
                physician.Specialty = practiceField.getText().trim().toString()
                physician.FullName = nameField.getText().trim().toString()
                physician.PhoneNumber = phonePrimary.getText()
                physician.AlternatePhoneNumber = phoneSecondary.getText()
                physician.Address1 = this@apply.address.getText().trim().toString()
                physician.Address2 = unit.getText().trim().toString()
                physician.City = city.getText().trim().toString()
                physician.State = state.getText()
                physician.Zip = zip.getText()
                physician.EmailAddress = emailField.getText()

                // The same Physician instance that filled the form is mutated and sent.
                createPhysician(physician)
            }

            // Copying ID into a local val lets the delete lambda capture a non-null String.
            val id = physician.ID
            if (id != null) {
                // The delete button appears only for records that already have an ID.
                cardActionDeleteButton.visibility = View.VISIBLE
                cardActionDeleteButton.setOnSingleOnClickListener {
                    trace()
                    viewModel.showConfirmModal(
                        requireActivity(),
                        getString(R.string.delete_medical_information)
                    ) {
                        deletePhysician(id)
                    }
                }
            }

            // When the dialog-hidden flag turns true, validation reruns, which can re-enable the
            // save button disabled by the last tap.
            viewModel.isDialogTitleLiveDataHide.observe(viewLifecycleOwner, {
                if (it != null && it) {
                    actionSaveButton.isEnabled = validator.validate()
                }
            })
        }
    }

    private fun createPhysician(physician: Physician) {
        trace()

        val viewModel = ViewModelProvider(requireActivity()).get(ProfileViewModel::class.java)

        // Back is blocked while the update runs and is cleared in the callback on both success and
        // error.
        viewModel.isBackButtonDisabled = true
        viewModel.updatePhysician(physician) { result ->
            trace()
            viewModel.isBackButtonDisabled = false
            // A null result means success; any other value shows the generic error message and
            // leaves the user on this screen.
            if (result == null) {
                viewModel.shouldReturnToMain = true
                viewModel.dialogTitleLiveData.value = getString(R.string.saved_medication)
                viewModel.isDataUpdated = true
            } else {
                viewModel.dialogTitleLiveData.value =
                    getString(R.string.dialog_message_text_error)
            }
        }
    }

    internal fun deletePhysician(physicianId: String) {
        trace()
        val viewModel = ViewModelProvider(requireActivity()).get(ProfileViewModel::class.java)
        // Resources are read here, before the async call, and the callback uses this reference.
        val res = resources
        viewModel.deletePhysician(physicianId) { error ->
            if (error == null) {
                //show deleted message
                viewModel.shouldReturnToMain = true
                viewModel.dialogTitleLiveData.value =
                    res.getString(R.string.medical_information_deleted)
            } else {
                viewModel.dialogTitleLiveData.value =
                    res.getString(R.string.dialog_message_text_error)
            }
        }
    }

    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        // Called by the FormValidator each time the overall validity of the fields changes.
        binding.actionSaveButton.isEnabled = isValid
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views, since the fragment can outlive its view.
        _binding = null
    }
}
