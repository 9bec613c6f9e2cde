/*
 * Wires the close icon of a CallSupportToolbar to a cancel callback, either behind a Yes/No dialog
 * or directly; for any other Toolbar both helpers do nothing.
 */
package com.prireria.lively.connect

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import androidx.appcompat.widget.Toolbar
import com.prireria.lively.R
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar

fun attachCloseButton(context: Context, toolbar: Toolbar, onCancelAccepted: () -> Unit) {
    if (toolbar is CallSupportToolbar) with(toolbar) {
        enableClose(true)

        setNavigationOnClickListener {
            // Only the positive button runs onCancelAccepted; the negative button has no listener,
            // so it just dismisses the dialog. Both labels go through Html.fromHtml, so their
            // string resources may contain markup.
            AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(R.string.cancel_pairing_prompt)
                .setMessage(R.string.cancel_pairing_question)
                .setPositiveButton(Html.fromHtml(context.getString(R.string.blue_yes_text), 0)) { _, _ ->
                    onCancelAccepted()
                }.setNegativeButton(Html.fromHtml(context.getString(R.string.blue_no_text), 0), null).show()
        }
    }
}

fun attachCloseButtonWithoutConfirmation(toolbar: Toolbar, onCancelAccepted: () -> Unit) {
    if (toolbar is CallSupportToolbar) with(toolbar) {
        enableClose(true)

        setNavigationOnClickListener {
            onCancelAccepted()
        }
    }
}
