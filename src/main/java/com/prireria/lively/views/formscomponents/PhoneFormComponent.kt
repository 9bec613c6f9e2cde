package com.prireria.lively.views.formscomponents

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView

import com.prireria.lively.R

/**
 * Custom Form component for validating a ten-digit phone number, shown in the phone_mask form,
 * "(###) ###-####": the mask's other characters are added as the digits are typed.
 */
class PhoneFormComponent : BaseFormComponent {

    private var mIsRunning = false

    // Read on each use: the base class calls addEditTextOptions before this class's fields are set.
    private val phoneMask: String get() = context.getString(R.string.phone_mask)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun addEditTextOptions(componentText: EditText, text: String?) {
        componentText.inputType = InputType.TYPE_CLASS_PHONE
        componentText.setText(text, TextView.BufferType.NORMAL)
        componentText.filters = arrayOf(InputFilter.LengthFilter(phoneMask.length))
        // The mask's own characters may be typed or pasted too; they are put back in place.
        componentText.keyListener = DigitsKeyListener.getInstance("0123456789()- ")
    }

    override fun getInvalidMsg(): Int = R.string.invalid_phone_number

    override fun verifyValidation(text: String): Boolean = when {
        !mandatory && text.isEmpty() -> true
        else -> text == applyMask(text) && text.count { it.isDigit() } == phoneMask.count { it == DIGIT }
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || mIsRunning) { return }
        val masked = applyMask(s.toString())
        if (masked != s.toString()) {
            // Replacing the text re-enters this watcher; the flag makes that call return early.
            mIsRunning = true
            s.replace(0, s.length, masked)
            mIsRunning = false
        }
    }

    /**
     * The digits of the text laid into the mask. A mask character is written only before a digit
     * that follows it, so deleting the last digit also drops the separator before it.
     */
    private fun applyMask(text: String): String {
        val digits = text.filter { it.isDigit() }
        val masked = StringBuilder()
        var next = 0
        for (maskChar in phoneMask) {
            if (next == digits.length) break
            if (maskChar == DIGIT) {
                masked.append(digits[next++])
            } else {
                masked.append(maskChar)
            }
        }
        return masked.toString()
    }

    private companion object {
        const val DIGIT = '#'
    }
}
