/*
 * Edits the profile's basic details. The view is bound to the activity-scoped ProfileViewModel,
 * its current BasicInfo fills six form fields, and a FormValidator over those fields turns the
 * save button on or off. Pressing save disables the button, copies the trimmed field texts and the
 * date back into the BasicInfo, and passes it to updateBasicInfo. That method reports success or
 * failure by posting a dialog title to the ViewModel. The button comes back on only through the
 * validator callback or when the ViewModel's dialog-hide flag turns true, and the binding exists
 * only between onCreateView and onDestroyView.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentBasicInfoDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.BasicInfo
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.logging.ILoggable

class BasicInfoDetailFragment : Fragment(), FormValidator.IFormValidatorChangeListener, ILoggable {

    private var _binding: FragmentBasicInfoDetailBinding? = null

    /**
     * Non-null access to the binding, valid between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBasicInfoDetailBinding.inflate(inflater, container, false)
        requireActivity().window.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace()
        // Without an activity there is no shared ViewModel to read, so setup stops here.
        if (activity == null) {
            return
        }
        // Add all form components that should be validated to the list below
        val formComponents: ArrayList<IBaseFormComponent> = arrayListOf(
            binding.basicInfoName,
            binding.basicInfoPhone,
            binding.basicInfoEmail,
            binding.basicInfoGender,
            binding.basicInfoLanguage,
            binding.basicInfoBirthday
        )
        val formValidator = FormValidator(formComponents, this)
        // Use the same ViewModel instance as the parent Activity
        val profileViewModel = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // The save handler fills in and sends this same object, so when it came from the LiveData,
        // that LiveData's current value is changed in place.
        val basicInfo = profileViewModel.basicInfoLiveData.value ?: BasicInfo(null)
        // Since we're binding specific values, only update non null values
        basicInfo.FullName?.apply { binding.basicInfoName.setText(this) }
        basicInfo.SubscriberPhoneNumber?.apply { binding.basicInfoPhone.setText(this) }
        basicInfo.EmailAddress?.apply { binding.basicInfoEmail.setText(this) }
        basicInfo.Sex?.apply { binding.basicInfoGender.setText(this) }
        basicInfo.PrincipalLanguageSpoken?.apply { binding.basicInfoLanguage.setText(this) }
        basicInfo.DateOfBirth?.apply { binding.basicInfoBirthday.setDate(this) }
        binding.cardActionButton.apply {
            // This runs after the fields are filled, so a valid prefilled profile starts with the
            // button enabled.
            isEnabled = formValidator.validate()
            setOnSingleOnClickListener {
                trace()
                // The button is disabled right away so a second press can't send the update again
                // while the first is running.
                binding.cardActionButton.isEnabled = false
                binding.apply {
                    basicInfo.FullName = basicInfoName.getText().trim().toString()
                    basicInfo.SubscriberPhoneNumber = basicInfoPhone.getText().trim().toString()
                    basicInfo.EmailAddress = basicInfoEmail.getText().trim().toString()
                    basicInfo.Sex = basicInfoGender.getText().trim().toString()
                    basicInfo.PrincipalLanguageSpoken = basicInfoLanguage.getText().trim().toString()
                    basicInfo.DateOfBirth = basicInfoBirthday.getDate()
                    updateBasicInfo(basicInfo)
                }
            }
        }
        profileViewModel.isDialogTitleLiveDataHide.observe(viewLifecycleOwner) {
            if (it != null && it) {
                // When the dialog is hidden, check again whether the button should be enabled.
                binding.cardActionButton.isEnabled = formValidator.validate()
            }
        }
    }

    private fun updateBasicInfo(basicInfo: BasicInfo) {
        trace()
        val profileViewModel = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // The callback clears this flag whatever the outcome.
        profileViewModel.isBackButtonDisabled = true
        profileViewModel.updateBasicInfo(basicInfo) {
            profileViewModel.isBackButtonDisabled = false
            // A null result is handled as success; any other value shows the error text and leaves
            // shouldReturnToMain unchanged.
            if (it == null) {
                profileViewModel.shouldReturnToMain = true
                profileViewModel.dialogTitleLiveData.value = getString(R.string.saved_profile)
                profileViewModel.isDataUpdated = true
            } else {
                profileViewModel.dialogTitleLiveData.value = getString(R.string.dialog_message_text_error)
            }
        }
    }

    /**
     * The FormValidator created in onViewCreated calls this whenever the overall validity of the
     * fields changes.
     */
    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        binding.apply {
            cardActionButton.isEnabled = isValid
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
