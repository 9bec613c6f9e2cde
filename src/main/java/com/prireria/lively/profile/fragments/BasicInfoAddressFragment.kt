/*
 * Edits an address by filling six form fields from an Address passed in the arguments under
 * "data", or from a blank Address. The save button stays enabled only while a FormValidator over
 * those fields reports them valid. On save, the fields are copied back into that same Address and
 * sent through the activity-scoped ProfileViewModel. The result comes back as a dialog title and
 * flags on that view model.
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
import com.prireria.lively.databinding.FragmentAddressInfoDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.Address
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.FormValidator.IFormValidatorChangeListener
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.logging.ILoggable

class BasicInfoAddressFragment : Fragment(), ILoggable, IFormValidatorChangeListener {

    private lateinit var mProfileViewModel: ProfileViewModel

    private var _binding: FragmentAddressInfoDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        trace()
        // This changes the soft input mode of the whole activity window, not only this fragment.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        _binding = FragmentAddressInfoDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace()

        // Returning here leaves the fields empty and the save button without a listener.
        if (activity == null) return

        // Scoped to the activity, so other fragments of that activity share this instance and its
        // flags.
        mProfileViewModel = ViewModelProvider(requireActivity()).get(ProfileViewModel::class.java)

        val components = arrayListOf<IBaseFormComponent>(
            binding.addressHomeAddressField,
            binding.addressUnitField,
            binding.addressInfoCityField,
            binding.addressInfoStateField,
            binding.addressInfoZipField,
            binding.addressInfoAccessField
        )

        // If the arguments or the "data" entry are missing, a blank Address is used, so saving
        // builds one from the typed fields.
        val address = arguments?.let { BundleCompat.getParcelable(it, "data", Address::class.java) } ?: Address()
        // Passing this as the listener makes each validity change call onFormValidationChanged.
        val validator = FormValidator(components, this)

        // Address1 is set even when null, while the other fields are set only when their value is
        // non-null.
        binding.addressHomeAddressField.setText(address.Address1)
        address.Address2?.let { binding.addressUnitField.setText(it) }
        address.City?.let { binding.addressInfoCityField.setText(it) }
        address.State?.let { binding.addressInfoStateField.setText(it) }
        address.Zip?.let { binding.addressInfoZipField.setText(it) }
        address.AccessInstructions?.let { binding.addressInfoAccessField.setText(it) }

        // Runs after the fields are filled, so prefilled values decide the initial button state.
        binding.actionSaveButton.isEnabled = validator.validate()
        binding.actionSaveButton.setOnSingleOnClickListener {
            trace()

            // Blocks a second submit while the update runs; validator callbacks or the observer
            // below enable it again.
            binding.actionSaveButton.isEnabled = false
            address.Address1 = binding.addressHomeAddressField.getText().trim().toString()
            address.Address2 = binding.addressUnitField.getText().trim().toString()
            address.City = binding.addressInfoCityField.getText().trim().toString()
            // State and Zip are stored as returned, without trimming.
            address.State = binding.addressInfoStateField.getText()
            address.Zip = binding.addressInfoZipField.getText()
            address.AccessInstructions =
                binding.addressInfoAccessField.getText().trim().toString()

            updateAddress(address)
        }

        // Only a true value revalidates; null and false are ignored.
        mProfileViewModel.isDialogTitleLiveDataHide.observe(viewLifecycleOwner) {
            if (it != null && it) {
                binding.actionSaveButton.isEnabled = validator.validate()
            }
        }
    }

    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        binding.actionSaveButton.isEnabled = isValid
    }

    private fun updateAddress(location: Address) {
        trace()

        mProfileViewModel.isBackButtonDisabled = true
        // The back button is re-enabled on both success and error; on error only the error title
        // is posted.
        mProfileViewModel.updateLocation(location) { error ->
            mProfileViewModel.isBackButtonDisabled = false
            if (error == null) {
                mProfileViewModel.shouldReturnToMain = true
                mProfileViewModel.dialogTitleLiveData.value = this.getString(R.string.saved_profile)
                mProfileViewModel.isDataUpdated = true
            } else {
                mProfileViewModel.dialogTitleLiveData.value = this.getString(R.string.dialog_message_text_error)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not kept.
        _binding = null
    }
}
