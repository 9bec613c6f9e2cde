/*
 * Shows the details of one invite passed in the fragment arguments and lets the user act on it
 * through two buttons, with each button's action depending on whether the invite is still pending.
 * The primary button resends a pending invite or saves location-permission changes on an accepted
 * one. The secondary button asks for confirmation first, then deletes the invite. Every success or
 * error path ends in showDialogAndGoBack, which hands a message and a return flag to the
 * activity-scoped LinkViewModel. onViewCreated must obtain that view model before setData and
 * prepareForm run, because every later step calls it.
 */
package com.prireria.lively.link.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentInviteDetailBinding
import com.prireria.lively.link.LinkGenericInviteViewModel
import com.prireria.lively.link.LinkViewModel
import com.prireria.lively.link.services.PendingInviteDeleteData
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.logging.ILoggable
import org.json.JSONArray

class InviteDetailFragment : Fragment(), ILoggable {
    private var mFragmentInviteDetailBinding: FragmentInviteDetailBinding? = null
    private lateinit var mLinkViewModel: LinkViewModel
    private var mGenericInviteViewModel: LinkGenericInviteViewModel? = null
    /**
     * Role values sent in PendingInviteDeleteData; the follower role "2" is always deleted first,
     * and the locator role "1" follows only when the invite still has locator permission.
     */
    private val ROLE_FOLLOWER: String = "2"
    private val ROLE_LOCATOR: String = "1"
    private var mDeletedAcceptedInvite : Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        //Allows keyboard to push UI up
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        mFragmentInviteDetailBinding = DataBindingUtil
            .inflate(
                inflater,
                R.layout.fragment_invite_detail,
                container,
                false
            )
        return mFragmentInviteDetailBinding?.root
    }

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        trace()
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity shares one LinkViewModel with the host, so the title, dialog
        // title and return flag set here are visible outside this fragment.
        mLinkViewModel = ViewModelProvider(requireActivity()).get(LinkViewModel::class.java)
        mLinkViewModel.title.value = getString(R.string.invite_detail_title)

        setData()
        prepareForm()
    }

    private fun setData() {
        trace()
        mFragmentInviteDetailBinding?.context = context
        val bundle = arguments
        // If there are no arguments or no "data" entry, this stays null and the binding gets no
        // invite; both button handlers read isPendingInvite from it with !!.
        mGenericInviteViewModel = bundle?.getParcelable("data")
        if (mGenericInviteViewModel != null) {
            mFragmentInviteDetailBinding?.linkGenericInvite = mGenericInviteViewModel
        }

    }

    private fun prepareForm() {
        trace()
        mFragmentInviteDetailBinding?.invitePrimaryButton?.setOnClickListener {
            trace()
            onPrimaryButtonTap()
        }
        mFragmentInviteDetailBinding?.inviteSecondaryButton?.setOnClickListener {
            trace()
            onSecondaryButtonTap()
        }
    }

    private fun resendPendingInvite() {
        trace()
        val id: String? = mGenericInviteViewModel?.id
        if (id != null) {
            mLinkViewModel.resendInvite(id) { it: Throwable? ->
                if (it === null) {
                    val msg_resent = getString(R.string.invite_action_resend)
                    showDialogAndGoBack(msg_resent)
                } else {
                    val msg_error: String = getString(R.string.dialog_message_text_error)
                    showDialogAndGoBack(msg_error)
                }
            }
        }
    }

    /**
     * On success, if the invite still has locator permission, the flag is cleared and the method
     * calls itself with ROLE_LOCATOR, so at most two requests go out. For example, with
     * hasLocatorPermission true, "2" is deleted, the flag becomes false, "1" is deleted, and then
     * the dialog is shown and the id is removed. Clearing the flag first is what stops the second
     * callback from recursing again.
     */
    private fun deletePendingInvite(role: String) {
        trace()
        val pendingInviteDeleteData = PendingInviteDeleteData(
            mLinkViewModel.getAccountId(),
            mGenericInviteViewModel?.id ?: "",
            role
        )
        mLinkViewModel.deletePendingInvite(pendingInviteDeleteData) { it: Throwable? ->
            if (it == null) {
                //Logic for if we need to delete Locator ID next
                if (mGenericInviteViewModel?.hasLocatorPermission!!) {
                    mGenericInviteViewModel?.hasLocatorPermission = false
                    deletePendingInvite(ROLE_LOCATOR)
                } else {
                    val msg_deleted = getString(R.string.invite_action_deleted)
                    showDialogAndGoBack(msg_deleted)
                    removeIDReference()
                }
            } else {
                val msg_error: String = getString(R.string.dialog_message_text_error)
                showDialogAndGoBack(msg_error)
            }
        }
    }

    /**
     * Removes this invite's id from the stored invite-id list and writes the rest back as a JSON
     * array string. For example, ["a","b"] minus "b" is stored as ["a"]. An empty list returns
     * without writing anything.
     */
    private fun removeIDReference()
    {
        trace()
        val list = mLinkViewModel.getInviteIdsList()
        if(list.isEmpty()) return
        var id = mGenericInviteViewModel?.id ?: ""
        if(list.contains(id)) list.remove(id)
        var json = JSONArray(list)
        DatabaseComponentFactory.getPreferenceStorage().setInviteIdsFromJsonString(json.toString())
    }

    /**
     * Sends a request only when the checkbox differs from the stored locator permission. If the
     * permission was held and the box is unchecked, deleteGrant is sent with role 1. If it was not
     * held and the box is checked, addGrant is sent with role 1. Any other combination makes no
     * request and still shows the saved message.
     */
    private fun saveAcceptedInvite() {
        trace()
        val grantId: String = mGenericInviteViewModel?.id ?: ""
        val hasLocatorPermission: Boolean = mGenericInviteViewModel?.hasLocatorPermission  ?: false
        val locationCheckboxChecked: Boolean = mFragmentInviteDetailBinding?.inviteLocationCheckbox?.isChecked!!

        val deleteLocationPermission: Boolean = hasLocatorPermission && !locationCheckboxChecked
        val addLocationPermission: Boolean = !hasLocatorPermission && locationCheckboxChecked

        if (addLocationPermission) {
            // Role 1 here is the integer form of ROLE_LOCATOR, so only the location grant is
            // added.
            val role: Array<Int> = arrayOf(1)
            mLinkViewModel.addGrant(grantId, role) { it: Throwable? ->
                if (it === null) {
                    val msg_saved: String = getString(R.string.invite_action_saved)
                    showDialogAndGoBack(msg_saved)
                } else {
                    val msg_error: String = getString(R.string.dialog_message_text_error)
                    showDialogAndGoBack(msg_error)
                }
            }

        } else if (deleteLocationPermission) {
            val role: Array<Int> = arrayOf(1)
            mLinkViewModel.deleteGrant(grantId, role) { it: Throwable? ->
                if (it === null) {
                    val msg_saved: String = getString(R.string.invite_action_saved)
                    showDialogAndGoBack(msg_saved)
                } else {
                    val msg_error: String = getString(R.string.dialog_message_text_error)
                    showDialogAndGoBack(msg_error)
                }
            }
        } else {
            //No change - just return to main
            val msg_saved: String = getString(R.string.invite_action_saved)
            showDialogAndGoBack(msg_saved)
        }
    }

    private fun deleteAcceptedInvite()
    {
        trace()

        mDeletedAcceptedInvite = true
        val grantId: String = mGenericInviteViewModel?.id ?: ""
        // Listing both roles 1 and 2 removes the locator and follower grants in a single request.
        val role: Array<Int> = arrayOf(1, 2)
        mLinkViewModel.deleteGrant(grantId, role) {
            it: Throwable? ->
            if (it === null) {
                val msg_deleted = getString(R.string.invite_action_deleted)
                showDialogAndGoBack(msg_deleted)
            } else {
                val msg_error: String = getString(R.string.dialog_message_text_error)
                showDialogAndGoBack(msg_error)

            }
        }
    }

    /**
     * Does not navigate itself. The return flag is set before the title is posted, so anything
     * reacting to dialogTitle already sees shouldReturnToMain as true.
     */
    private fun showDialogAndGoBack(title : String){
        trace()
        mLinkViewModel.shouldReturnToMain = true
        mLinkViewModel.dialogTitle.value = title
    }

    private fun onPrimaryButtonTap() {
        trace()
        mLinkViewModel.isDeleteDialog = false
        if (mGenericInviteViewModel?.isPendingInvite!!) {
            resendPendingInvite()
        } else {
            saveAcceptedInvite()
        }
    }

    private fun onSecondaryButtonTap() {
        trace()
        if (mGenericInviteViewModel?.isPendingInvite!!) {
            // The delete runs only inside the confirm callback, so dismissing the modal sends no
            // request.
            mLinkViewModel.showConfirmModal(this, getString(R.string.invite_action_remove_confirmation)) {
                deletePendingInvite(ROLE_FOLLOWER)
            }
        } else {
            mLinkViewModel.showConfirmModal(this, getString(R.string.invite_action_deleted)) {
                deleteAcceptedInvite()
            }
        }
    }
}
