/*
 * Lets the user send an invite to an emergency contact. It prefills the name and email fields from
 * a contact passed in the arguments and keeps the send button enabled only while a FormValidator
 * reports the fields valid. On send it builds an Invite and hands it to the activity-scoped
 * LinkViewModel. The outcome comes back through the view model's createdPendingInvite LiveData:
 * success appends the contact's ID to a JSON array of pending invite IDs in preference storage,
 * and failure re-enables the button from validation. setData must run before prepareForm, which
 * reads mFormValidator and mEmergencyContact.
 */
package com.prireria.lively.link.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentSendInvitesDetailBinding
import com.prireria.lively.link.LinkViewModel
import com.prireria.lively.link.services.Invite
import com.prireria.lively.profile.services.EmergencyContact
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.logging.ILoggable
import com.tupilabs.human_name_parser.HumanNameParserParser
import org.json.JSONArray
import java.util.UUID

class SendInvitesFragment : Fragment(), ILoggable, FormValidator.IFormValidatorChangeListener {

    private var _binding: FragmentSendInvitesDetailBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding
        get()= _binding!!

    private lateinit var mLinkViewModel: LinkViewModel
    private lateinit var mFormValidator: FormValidator
    private lateinit var mPreferenceStorage: IPreferenceStorage
    /**
     * Empty by default; setData replaces it when the arguments carry a "data" parcelable, and its
     * ID and FullName drive the prefilled fields and the invite identifier.
     */
    private var mEmergencyContact = EmergencyContact()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set on the activity window, so the pan behaviour applies to the whole activity, not only
        // this fragment.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        _binding = FragmentSendInvitesDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trace()
        super.onViewCreated(view, savedInstanceState)
        val actionBar = activity?.actionBar
        actionBar?.title = getString(R.string.send_invite_title)
        setData()
        prepareForm()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setData() {
        trace()
        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
        mLinkViewModel = ViewModelProvider(requireActivity()).get(LinkViewModel::class.java)
        mLinkViewModel.shouldReturnToMain = true
        mLinkViewModel.title.value = context?.getString(R.string.send_invite_fragment_title)
        // Null means no pending result. Each branch sets the value back to null after handling it,
        // so a result delivered again to a new observer is ignored.
        mLinkViewModel.createdPendingInvite.observe(viewLifecycleOwner){
            if(it == null) return@observe
            if(it){
                mLinkViewModel.dialogTitle.value = context?.getString(R.string.send_invite_dialog_title)
                mLinkViewModel.createdPendingInvite.value = null
                saveIDReference()
            }else{
                // The click disabled the button, so it is turned back on here only if the fields
                // still validate.
                mLinkViewModel.shouldReturnToMain = false
                mLinkViewModel.dialogTitle.value = context?.getString(R.string.dialog_message_text_error)
                binding.sendInvitePrimaryButton.isEnabled = mFormValidator.validate()
                mLinkViewModel.createdPendingInvite.value = null
            }
        }
        mFormValidator = FormValidator(getFields(), this)
        // The contact is read after the validator is built, but it is only used by prepareForm,
        // which runs later.
        arguments?.let { bundle->
            bundle.getParcelable<EmergencyContact>("data")?.let { emergencyContact->
                mEmergencyContact = emergencyContact
            }
        }
    }

    private fun saveIDReference() {
        trace()
        // A contact without an ID is not recorded, even though getIdentifier sends a random UUID
        // for it.
        if(mEmergencyContact.ID.isNullOrEmpty()) return
        val jsonArray = getInviteIdsList()
        // IDs are appended without a duplicate check. For example, stored ["a"] plus ID "b"
        // becomes ["a","b"], and sending for "a" again stores "a" twice.
        jsonArray.put(mEmergencyContact.ID)
        //save locally pending IDs
        mPreferenceStorage.inviteIdsFromJsonString = jsonArray.toString()
    }

    private fun getInviteIdsList(): JSONArray {
        trace()
        val idsStoredList = mPreferenceStorage.inviteIdsFromJsonString
        // Null or empty storage starts a new array; a stored string that is not valid JSON makes
        // the JSONArray constructor throw.
        return if(!idsStoredList.isNullOrEmpty()){
            JSONArray(idsStoredList)
        }else{
            JSONArray()
        }
    }

    private fun getInvite(): Invite {
        trace()
        val email = binding.sendInviteEmail.getText()
        val firstName = binding.sendInviteFirstName.getText()
        val lastName = binding.sendInviteLastName.getText()
        val identifier = getIdentifier()
        val accountId = mLinkViewModel.getAccountId()
        val usesLocation = true
        val accountPermissions = getPermissions()
        return Invite(
            email,
            firstName,
            lastName,
            identifier,
            accountId,
            accountPermissions,
            usesLocation
        )
    }

    private fun getIdentifier(): String {
        trace()
        val id = mEmergencyContact.ID
        return if(!id.isNullOrEmpty()){
            id
        }else{
            // A new UUID is made on each call, so a contact without an ID gets a different
            // identifier on every send attempt.
            UUID.randomUUID().toString()
        }
    }

    private fun prepareForm() {
        trace()
        // "Ana Maria Lopez" splits into 3 parts and goes through the parser, while "Ana" fills
        // only the first name. Extra or trailing spaces add empty parts to the count.
        if (nameWordCounter() > 1) {
            val parser = HumanNameParserParser(mEmergencyContact.FullName)
            binding.sendInviteFirstName.setText(parser.first)
            binding.sendInviteLastName.setText(parser.last)
        } else {
            binding.sendInviteFirstName.setText(mEmergencyContact.FullName)
        }
        binding.sendInviteEmail.setText(mEmergencyContact.EmailAddress)
        // Because the box starts checked, getPermissions returns [2, 1] unless the user unchecks
        // it.
        binding.sendInviteCheckbox.isChecked = true
        binding.sendInvitePrimaryButton.isEnabled = mFormValidator.validate()
        binding.sendInvitePrimaryButton.setOnClickListener {
            trace()
            // Disabled before sending to stop repeated taps; only the failure branch of the
            // observer or a validation change turns it back on.
            binding.sendInvitePrimaryButton.isEnabled = false
            sendInvite()
        }

        binding.sendInviteSecondaryButton.setOnClickListener {
            trace()
            // The false argument keeps linkSummary on the stack and removes only the screens above
            // it.
            findNavController().popBackStack(R.id.linkSummary, false)
        }
    }

    private fun nameWordCounter(): Int {
        trace()
        return mEmergencyContact.FullName.split(" ").size
    }

    private fun getFields(): ArrayList<IBaseFormComponent> {
        trace()
        return arrayListOf<IBaseFormComponent>(
            binding.sendInviteFirstName,
            binding.sendInviteLastName,
            binding.sendInviteEmail
        )
    }

    private fun sendInvite() {
        trace()
        mLinkViewModel.sendInvite(getInvite())
    }

    private fun getPermissions(): Array<Int> {
        trace()
        // 2 is always sent and 1 is added only when the checkbox is checked, so an unchecked box
        // gives [2].
        val permissions = arrayListOf(2)
        if (binding.sendInviteCheckbox.isChecked) {
            permissions.add(1)
        }
        return permissions.toTypedArray()
    }

    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        binding.sendInvitePrimaryButton.isEnabled = isValid
    }
}
