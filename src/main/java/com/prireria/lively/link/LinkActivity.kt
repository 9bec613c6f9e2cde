/*
 * Hosts the Link screens: it sets up a centered toolbar and obtains the activity-scoped
 * LinkViewModel its fragments share. The view model drives the activity through LiveData: title
 * updates the toolbar, and each dialogTitle change reaches showDialog, which shows one reusable
 * message dialog only for a non-null title. With isDeleteDialog set, the dialog becomes a
 * confirmation whose buttons write didConfirmDelete. The shouldReturnToMain flag makes back
 * presses and the finish button pop to linkSummary.
 */
package com.prireria.lively.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.databinding.ActivityLinkBinding
import com.prireria.lively.utilities.LivelyAlertDialog
import com.prireria.logging.ILoggable
import com.prireria.logging.Log

/**
 * This class represents the landing screen for Link.
 */
class LinkActivity : AdobeAnalyticsActivityBaseClass(), ILoggable {

    companion object {
        /**
         * Builds an explicit intent with no extras; callers start it to open the Link screens.
         */
        fun getLaunchIntent(context: Context): Intent {
            Log.trace(LinkActivity::class.java)
            return Intent(context, LinkActivity::class.java)
        }
    }

    private lateinit var binding: ActivityLinkBinding
    /**
     * Public so hosted fragments can reach it; ViewModelProvider(this) keeps one instance per
     * activity across configuration changes.
     */
    lateinit var mLinkViewModel: LinkViewModel
    /**
     * Single dialog reused for every message; it is lateinit, so onDestroy checks isInitialized
     * before touching it.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        trace()
        super.onCreate(savedInstanceState)

        binding = ActivityLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mLinkViewModel = ViewModelProvider(this)[LinkViewModel::class.java]
        initialize()
    }

    override fun onBackPressed() {
        trace()
        // The flag is cleared before popping, so the next back press falls through to normal
        // one-step behavior.
        if (mLinkViewModel.shouldReturnToMain) {
            mLinkViewModel.shouldReturnToMain = false
            // Pops everything above linkSummary; inclusive false keeps linkSummary itself on
            // screen.
            binding.linkNavigationHostFragment.findNavController()
                .popBackStack(R.id.linkSummary, false)
        } else if (binding.linkNavigationHostFragment.findNavController().popBackStack()) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Dismisses the dialog so its window is not left attached after the activity is destroyed.
        if (::mDialog.isInitialized) {
            mDialog.dismiss()
        }
        super.onDestroy()
    }

    private fun initialize() {
        trace()
        binding.centerTitleToolbar.toolbarTitle.text = getString(R.string.link_activity_title)
        // Right padding of one toolbar icon width balances the up arrow on the left, keeping the
        // title visually centered.
        binding.centerTitleToolbar.titleContainer.setPadding(
            0, 0,
            resources.getDimension(R.dimen.tool_bar_icon).toInt(), 0
        )
        setSupportActionBar(binding.centerTitleToolbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mLinkViewModel.title.observe(this) {
            binding.centerTitleToolbar.toolbarTitle.text = it
        }

        // Inflated once with no parent and kept for the dialog; showDialog rebinds its buttons and
        // text on each use.
        val success = layoutInflater.inflate(R.layout.dialog_success_message, null)
        setupMessageDialog(success)

        mLinkViewModel.dialogTitle.observe(this) {
            // Delete mode: the message button confirms instead of navigating. Example: with
            // isDeleteDialog true and a title posted, pressing it sets isDeleteDialog false and
            // didConfirmDelete true.
            if (mLinkViewModel.isDeleteDialog) {
                showDialog(success) {
                    mLinkViewModel.isDeleteDialog = false
                    mLinkViewModel.didConfirmDelete.value = true
                }
            } else {
                showDialog(success)
            }
        }
    }

    private fun setupMessageDialog(view: View) {
        val builder = LivelyAlertDialog.createDefaultThemedAlertDialog(this)
        builder.setView(view)

        // Disable back and touch outside of the dialog
        mDialog = builder.setCancelable(false).create()

        // Listener for finish button
        (view.findViewById<Button>(R.id.button_message)).setOnClickListener {
            trace()
            hideDialogAndGoBack()
        }

        // Listener for cancel button, which only shows for the delete dialog
        (view.findViewById<Button>(R.id.button_cancel)).setOnClickListener {
            trace()
            // Clearing dialogTitle re-triggers the observer, but showDialog does not show the
            // dialog while the title is null.
            mLinkViewModel.dialogTitle.value = null
            mLinkViewModel.didConfirmDelete.value = false
            mDialog.hide()
        }
    }

    private fun hideDialogAndGoBack() {
        trace()
        mLinkViewModel.dialogTitle.value = null
        mDialog.hide()
        if (mLinkViewModel.shouldReturnToMain) {
            mLinkViewModel.shouldReturnToMain = false
            binding.linkNavigationHostFragment.findNavController()
                .popBackStack(R.id.linkSummary, false)
        }
    }

	/**
    Displays the passed in view
     * @param view
     * @param confirmedDialogCallback This optional parameter is used for confirming deletion of
     * selected contacts */
    private fun showDialog(view: View, confirmedDialogCallback: (() -> Unit)? = null) {
        trace()

        // The message-button listener set in setupMessageDialog is replaced here on every call, so
        // this choice is the one in effect.
        val messageButton = view.findViewById<Button>(R.id.button_message)
        val cancelButton = view.findViewById<Button>(R.id.button_cancel)
        var cancelVisibility = View.GONE
        if (confirmedDialogCallback != null) {
            messageButton.setOnClickListener { confirmedDialogCallback() }
            cancelVisibility = View.VISIBLE
        } else {
            messageButton.setOnClickListener { hideDialogAndGoBack() }
        }
        val title = mLinkViewModel.dialogTitle.value

        /* cancel button should only show in some cases */
        cancelButton.visibility = cancelVisibility

        // A null title means the dialog was just cleared, so nothing is shown, though the button
        // setup above still runs.
        if (title != null) {
            view.findViewById<TextView>(R.id.text_message)?.text = title
            mDialog.show()
        }
    }

    /**
    Handles the toolbar's up button like a back press.
     * @param item The selected menu item.
     * @return True if the item was handled here, otherwise the result of the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in initialize shares the back logic, including the
        // shouldReturnToMain shortcut.
        if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
