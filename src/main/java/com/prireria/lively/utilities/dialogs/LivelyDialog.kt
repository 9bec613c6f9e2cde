/*
 * Base class for the app's dialog fragments. It restyles the created dialog's window with a
 * rounded white background and a light dim behind it, and sizes the window to wrap its content.
 */
package com.prireria.lively.utilities.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.prireria.lively.R

abstract class LivelyDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val params = WindowManager.LayoutParams()
        dialog.window?.apply {
            setBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.white_background_with_radius)
            )
            // 0.2 on the 0-to-1 scale darkens what lies behind the dialog only slightly.
            setDimAmount(0.2f)
            // Copies the current attributes first so that only width and height change; assigning
            // them back to attributes applies them to the window.
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        return dialog
    }
}
