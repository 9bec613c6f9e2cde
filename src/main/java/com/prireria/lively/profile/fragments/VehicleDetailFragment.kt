/*
 * Shows one vehicle's make, model, year, colour, plate and registration state in a form and saves
 * or deletes it through the activity-scoped ProfileViewModel. The vehicle comes from the "data"
 * argument or is built as Automobile(null). Save writes the fields back into it and calls
 * updateAutomobile. Delete is offered only when the vehicle has an ID, and it goes through a
 * confirmation modal to deleteAutomobile. Each result is posted as a message on
 * dialogTitleLiveData, and after that dialog is dismissed the save button follows the form's
 * validity again.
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
import com.prireria.lively.databinding.FragmentVehicleDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.Automobile
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

/**
 * Adds, edits or deletes one vehicle (argument "data"; none for a new vehicle).
 */
class VehicleDetailFragment : Fragment(), FormValidator.IFormValidatorChangeListener, ILoggable {
    private var _binding: FragmentVehicleDetailBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    val binding: FragmentVehicleDetailBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVehicleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace()

        // Stops before touching the activity-scoped model when there is no host activity, so the
        // form stays unfilled.
        if (activity == null) {
            return
        }

        // All six shown fields are required.
        val requiredComponents: ArrayList<IBaseFormComponent> = arrayListOf(
            binding.vehicleMakeField,
            binding.vehicleModelField,
            binding.vehicleYearFiled,
            binding.vehicleColorField,
            binding.vehiclePlateField,
            binding.vehicleStateFiled
        )
        val formValidator = FormValidator(requiredComponents, this)
        val vehicle = arguments?.let { BundleCompat.getParcelable(it, "data", Automobile::class.java) } ?: Automobile(null)
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        model.titleLiveData.value = getString(R.string.vehicle_information_title)
        binding.vehicleMakeField.setText(vehicle.Make)
        binding.vehicleModelField.setText(vehicle.Model)
        binding.vehicleYearFiled.setText(vehicle.Year)
        binding.vehicleColorField.setText(vehicle.Color)
        binding.vehiclePlateField.setText(vehicle.RegistrationNumber)
        binding.vehicleStateFiled.setText(vehicle.RegistrationLocation)
        // Save starts enabled only for a vehicle that has an ID; for a new one it waits for
        // onFormValidationChanged.
        binding.actionSaveButton.isEnabled = vehicle.ID != null
        binding.actionSaveButton.setOnSingleOnClickListener {
            trace()
            // Save is disabled before the request so a second tap cannot send another update.
            binding.actionSaveButton.isEnabled = false
            vehicle.Make = binding.vehicleMakeField.getText().trim()
            vehicle.Model = binding.vehicleModelField.getText().trim()
            vehicle.Year = binding.vehicleYearFiled.getText().trim()
            vehicle.Color = binding.vehicleColorField.getText().trim()
            vehicle.RegistrationNumber = binding.vehiclePlateField.getText().trim()
            vehicle.RegistrationLocation = binding.vehicleStateFiled.getText()
            model.isBackButtonDisabled = true
            // isBackButtonDisabled is cleared here on every outcome; success also sets
            // shouldReturnToMain and isDataUpdated.
            model.updateAutomobile(vehicle) { error: Throwable? ->
                model.isBackButtonDisabled = false
                if (error == null) {
                    model.shouldReturnToMain = true
                    model.dialogTitleLiveData.value = getString(R.string.saved_vehicle)
                    model.isDataUpdated = true
                } else {
                    model.dialogTitleLiveData.value = getString(R.string.dialog_message_text_error)
                }
            }
        }

        // A non-null copy of the ID for the delete callbacks.
        val vehicleId = vehicle.ID
        if (vehicleId != null) {
            binding.cardActionDeleteButton.visibility = View.VISIBLE
            binding.cardActionDeleteButton.setOnSingleOnClickListener {
                trace()
                model.showConfirmModal(requireActivity(), getString(R.string.delete_vehicle_message)) {
                    // Resources are taken when deletion is confirmed and used in the result
                    // callback instead of the fragment's own.
                    val res = resources
                    model.deleteAutomobile(vehicleId) { error: Throwable? ->
                        if (error == null) {
                            model.shouldReturnToMain = true
                            model.dialogTitleLiveData.value = res.getString(R.string.automobile_deleted)
                        } else {
                            model.dialogTitleLiveData.value = res.getString(R.string.dialog_message_text_error)
                        }
                    }
                }
            }
        }

        model.isDialogTitleLiveDataHide.observe(viewLifecycleOwner) { dismissed: Boolean? ->
            if (dismissed == true) {
                // Only a true value re-checks the six fields; null and false leave the button as
                // it is.
                binding.actionSaveButton.isEnabled = formValidator.validate()
            }
        }
    }

    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        // FormValidator reports each change in validity here, and the button simply mirrors it.
        binding.actionSaveButton.isEnabled = isValid
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment does not hold the destroyed view; the binding
        // property throws until the next onCreateView.
        _binding = null
    }
}
