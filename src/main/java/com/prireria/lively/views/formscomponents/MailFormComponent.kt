/*
 * Email-address version of BaseFormComponent. It sets up the inherited field for email input with
 * a fixed length cap. It accepts either an empty value, where that is allowed, or a well-formed
 * address.
 */
package com.prireria.lively.views.formscomponents

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import com.prireria.lively.R

class MailFormComponent : BaseFormComponent {
    private companion object {
        @Deprecated("Problem, if we change the maxlg of the api or the net person completion")
        const val MAX_MAIL_LENGTH : Int = 50
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) 

    override fun addEditTextOptions(component_text: EditText, text: String?) {
        component_text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        component_text.setText(text, TextView.BufferType.NORMAL)
        // Replaces any filters already on the field with a single 50-character cap.
        component_text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_MAIL_LENGTH))
    }

    override fun getInvalidMsg(): Int {
        return R.string.invalid_mail_address
    }

    /**
     * Empty text passes only when mandatory is false. Otherwise the whole text must match
     * Patterns.EMAIL_ADDRESS, so a mandatory field fails on "" and any text with no dot-separated
     * domain after the @ fails.
     */
    override fun verifyValidation(text: String): Boolean {
        return (!mandatory && text.isEmpty()) || Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }
}
