/*
 * Shows one frequent location in a form and saves or deletes it through the activity-scoped
 * ProfileViewModel, and sets the screen title there too. The location comes from the "data"
 * argument or starts blank. The save listener copies the fields back into that same object and
 * calls updateLocation, while delete asks for confirmation first and then calls deleteLocation.
 * Each result is posted as a message on dialogTitleLiveData, and when that dialog is dismissed the
 * save button follows the form's validity again.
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
import com.prireria.lively.databinding.FragmentLocationInfoDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.Address
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

/**
 * Adds, edits or deletes one frequent location (argument "data"; none for a new location).
 */
class LocationDetailFragment : Fragment(), FormValidator.IFormValidatorChangeListener, ILoggable {
    private var _binding: FragmentLocationInfoDetailBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    val binding: FragmentLocationInfoDetailBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationInfoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace()

        // With no host activity the form is left empty and unwired, since the model is scoped to
        // the activity.
        if (activity == null) {
            return
        }

        // Name, street address, city, state and ZIP are required; unit, phone and access
        // instructions are optional.
        val requiredComponents: ArrayList<IBaseFormComponent> = arrayListOf(
            binding.locationInfoNameField,
            binding.locationInfoAddressField,
            binding.locationInfoCityField,
            binding.locationInfoStateField,
            binding.locationInfoZipField
        )
        val formValidator = FormValidator(requiredComponents, this)
        val location = arguments?.let { BundleCompat.getParcelable(it, "data", Address::class.java) } ?: Address()
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        model.titleLiveData.value = getString(R.string.frequent_location_detail_location_information)
        binding.locationInfoNameField.setText(location.Name)
        binding.locationInfoAddressField.setText(location.Address1)
        binding.locationInfoUnitField.setText(location.Address2)
        binding.locationInfoCityField.setText(location.City)
        binding.locationInfoStateField.setText(location.State)
        binding.locationInfoZipField.setText(location.Zip)
        binding.locationInfoPhonePrimaryField.setText(location.PhoneNumber)
        binding.locationInfoAccessField.setText(location.AccessInstructions)
        // A location with an ID can be saved at once; a new one waits until FormValidator reports
        // the required fields valid.
        binding.actionSaveButton.isEnabled = location.ID != null
        binding.actionSaveButton.setOnSingleOnClickListener {
            trace()
            // Save is disabled before the update so repeated taps cannot send it twice, and the
            // back button stays blocked on the model until the callback runs.
            binding.actionSaveButton.isEnabled = false
            location.Name = binding.locationInfoNameField.getText().trim()
            location.Address1 = binding.locationInfoAddressField.getText().trim()
            location.Address2 = binding.locationInfoUnitField.getText().trim()
            location.City = binding.locationInfoCityField.getText().trim()
            location.State = binding.locationInfoStateField.getText()
            location.Zip = binding.locationInfoZipField.getText()
            location.PhoneNumber = binding.locationInfoPhonePrimaryField.getText()
            location.AccessInstructions = binding.locationInfoAccessField.getText().trim()
            model.isBackButtonDisabled = true
            // The callback clears the back-button block whatever the outcome; only success sets
            // shouldReturnToMain and isDataUpdated.
            model.updateLocation(location) { error: Throwable? ->
                model.isBackButtonDisabled = false
                if (error == null) {
                    model.shouldReturnToMain = true
                    model.dialogTitleLiveData.value = getString(R.string.saved_location)
                    model.isDataUpdated = true
                } else {
                    model.dialogTitleLiveData.value = getString(R.string.dialog_message_text_error)
                }
            }
        }

        val locationId = location.ID
        // Delete is offered only for a location with an ID; locationId is the non-null copy that
        // the callbacks use.
        if (locationId != null) {
            binding.cardActionDeleteButton.visibility = View.VISIBLE
            binding.cardActionDeleteButton.setOnSingleOnClickListener {
                trace()
                model.showConfirmModal(requireActivity(), getString(R.string.delete_location_message)) {
                    // Resources are taken when the user confirms, before the request, so the
                    // result callback uses this copy rather than the fragment.
                    val res = resources
                    model.deleteLocation(locationId) { error: Throwable? ->
                        if (error == null) {
                            model.shouldReturnToMain = true
                            model.dialogTitleLiveData.value = res.getString(R.string.location_detail_deleted)
                        } else {
                            model.dialogTitleLiveData.value = res.getString(R.string.dialog_message_text_error)
                        }
                    }
                }
            }
        }

        // Re-enables save after a result dialog is dismissed, based on the form as it stands;
        // values other than true do nothing.
        model.isDialogTitleLiveDataHide.observe(viewLifecycleOwner) { dismissed: Boolean? ->
            if (dismissed == true) {
                binding.actionSaveButton.isEnabled = formValidator.validate()
            }
        }
    }

    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        binding.actionSaveButton.isEnabled = isValid
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
