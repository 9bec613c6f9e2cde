/*
 * Shows one emergency contact in a form and saves or deletes it through the activity-scoped
 * ProfileViewModel. onCreateView inflates the binding. onViewCreated reads the contact from the
 * "data" argument or starts a blank one, fills the fields and wires the save and delete buttons.
 * Results come back in callbacks that post a message to dialogTitleLiveData, and once that dialog
 * is dismissed the save button is re-enabled from the current validation. The FormValidator also
 * reports validity changes through onFormValidationChanged, and onDestroyView drops the binding.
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
import com.prireria.lively.databinding.FragmentContactDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.EmergencyContact
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

/**
 * Adds, edits or deletes one emergency contact (the "data" argument; none for a new contact).
 */
class ContactDetailFragment : Fragment(), FormValidator.IFormValidatorChangeListener, ILoggable {
    /**
     * Holds the inflated binding; it is null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentContactDetailBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    val binding: FragmentContactDetailBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace()

        // Only these three fields must be valid; the language, second phone and address fields are
        // optional.
        val requiredComponents: ArrayList<IBaseFormComponent> = arrayListOf(
            binding.nameField,
            binding.relationship,
            binding.phonePrimary
        )
        val formValidator = FormValidator(requiredComponents, this)
        val data = arguments
        // With no arguments or no "data" entry this falls back to a fresh EmergencyContact, which
        // is edited in place and sent on save.
        val contact = (if (data == null) null else BundleCompat.getParcelable(data, "data", EmergencyContact::class.java))
            ?: EmergencyContact()
        // The model is scoped to the activity, so this fragment shares its state with other
        // fragments of the same activity.
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        binding.nameField.setText(contact.FullName)
        binding.relationship.setText(contact.Relationship)
        binding.contactLanguage.setText(contact.Language)
        binding.phonePrimary.setText(contact.PhoneNumber)
        binding.phoneSecondary.setText(contact.AlternatePhoneNumber)
        binding.address.setText(contact.Address1)
        binding.unit.setText(contact.Address2)
        binding.city.setText(contact.City)
        binding.state.setText(contact.State)
        binding.zip.setText(contact.Zip)
        // A null flag shows as unchecked.
        binding.liveWith.isChecked = contact.IsLivingWith == true
        binding.allowCallTo5star.isChecked = contact.IsAuthorizedToCall5Star == true

        // An existing contact can be saved straight away; a new one once the required fields are valid.
        binding.actionSaveButton.isEnabled = contact.ID != null
        binding.actionSaveButton.setOnSingleOnClickListener {
            trace()
            // Save is disabled first so a second tap cannot send another update while this one
            // runs. It comes back through the dismiss observer or onFormValidationChanged.
            binding.actionSaveButton.isEnabled = false
            contact.FullName = binding.nameField.getText().trim()
            contact.Relationship = binding.relationship.getText().trim()
            contact.Language = binding.contactLanguage.getText().trim()
            contact.PhoneNumber = binding.phonePrimary.getText().trim()
            contact.AlternatePhoneNumber = binding.phoneSecondary.getText().trim()
            contact.Address1 = binding.address.getText().trim()
            contact.Address2 = binding.unit.getText().trim()
            contact.City = binding.city.getText().trim()
            contact.State = binding.state.getText()
            contact.Zip = binding.zip.getText().trim()
            contact.IsLivingWith = binding.liveWith.isChecked
            contact.IsAuthorizedToCall5Star = binding.allowCallTo5star.isChecked
            saveContact(contact)
        }

        // The ID is captured as a non-null local so the click listener and the delete callback get
        // a plain String. The delete button stays hidden when the contact has no ID.
        val contactId = contact.ID
        if (contactId != null) {
            binding.cardActionDeleteButton.visibility = View.VISIBLE
            binding.cardActionDeleteButton.setOnSingleOnClickListener {
                trace()
                model.showConfirmModal(requireActivity(), getString(R.string.delete_contact_message)) {
                    deleteContact(contactId)
                }
            }
        }

        // The observer is tied to viewLifecycleOwner, so it stops once the view is destroyed; null
        // or false values are ignored.
        model.isDialogTitleLiveDataHide.observe(viewLifecycleOwner) { dismissed: Boolean? ->
            if (dismissed == true) {
                binding.actionSaveButton.isEnabled = formValidator.validate()
            }
        }
    }

    private fun saveContact(contact: EmergencyContact) {
        trace()
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // The back button is blocked before the request and unblocked in the callback on both
        // success and error.
        model.isBackButtonDisabled = true
        model.updateContact(contact) { error: Throwable? ->
            model.isBackButtonDisabled = false
            if (error == null) {
                // On success the model is told to go back to the main screen and that its data
                // changed; on error only the message is posted.
                model.shouldReturnToMain = true
                model.dialogTitleLiveData.value = getString(R.string.saved_contact)
                model.isDataUpdated = true
            } else {
                model.dialogTitleLiveData.value = getString(R.string.dialog_message_text_error)
            }
        }
    }

    private fun deleteContact(contactId: String) {
        trace()
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // Resources are read here, before the request, so the result callback uses this copy
        // instead of calling into the fragment.
        val res = resources
        model.deleteContact(contactId) { error: Throwable? ->
            if (error == null) {
                model.shouldReturnToMain = true
                model.dialogTitleLiveData.value = res.getString(R.string.contact_deleted)
            } else {
                model.dialogTitleLiveData.value = res.getString(R.string.dialog_message_text_error)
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
