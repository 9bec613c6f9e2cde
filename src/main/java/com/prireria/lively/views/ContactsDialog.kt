/*
 * Shows a full-screen disclaimer dialog that cannot be cancelled and whose message button works
 * only while a checkbox is ticked. showIfNeedIt stores the starting checkbox state and then shows
 * the dialog, and onViewCreated later applies that state to the view. The close button dismisses
 * the dialog and pops the navigation back stack. The message button dismisses it and navigates to
 * the contact detail destination.
 */
package com.prireria.lively.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.prireria.lively.R
import com.prireria.lively.databinding.DialogContactHippaBinding
import com.prireria.logging.ILoggable
import com.prireria.logging.Log

class ContactsDialog : DialogFragment(), ILoggable {
    private var _binding: DialogContactHippaBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private val mFragmentTag = "fragmentManager"
    /**
     * Written by showIfNeedIt and read once in onViewCreated; later toggles of the checkbox do not
     * update it.
     */
    private var mIsChecked = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        trace()

        dialog?.setTitle(" ")
        _binding = DialogContactHippaBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trace()

        super.onViewCreated(view, savedInstanceState)

        binding.dialogTitleLayout.dialogTitle.text = getString(R.string.contact_privacy_disclaimer)
        // The string resource is parsed as HTML; flag 0 is HtmlCompat's legacy mode.
        binding.privacyMessage.text =
            HtmlCompat.fromHtml(getString(R.string.hipaa_contact_text), 0)

        binding.dialogTitleLayout.closeButton.setOnClickListener {
            trace()
            dismiss()
            findNavController().popBackStack()
        }
        binding.isOkToShare.isChecked = mIsChecked
        // The button's starting state follows the checkbox; for example, showIfNeedIt(fm, false)
        // leaves it disabled until the user ticks the box.
        binding.hippaButtonMessage.isEnabled = binding.isOkToShare.isChecked

        binding.hippaButtonMessage.setOnClickListener {
            trace()
            dismiss()
            findNavController().navigate(R.id.contact_detail_fragment)
        }

        binding.isOkToShare.setOnCheckedChangeListener { _, isChecked ->
            trace()
            binding.hippaButtonMessage.isEnabled = isChecked
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showIfNeedIt(fragmentManager: FragmentManager, checked: Boolean) {
        trace()

        mIsChecked = checked
        // Back presses and outside taps no longer dismiss the dialog, so only the two buttons
        // close it.
        isCancelable = false
        show(fragmentManager, mFragmentTag)
    }

    override fun onResume() {
        trace()
        super.onResume()
        dialog?.let {dialog ->

            if (dialog.window == null) return
            val params = dialog.window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT

            // The attributes must be assigned back for the window to use the new full-screen size.
            dialog.window?.attributes = params as WindowManager.LayoutParams
        }
    }

    companion object {

        fun newInstance(): ContactsDialog {
            Log.trace(javaClass)
            return ContactsDialog()
        }
    }
}
