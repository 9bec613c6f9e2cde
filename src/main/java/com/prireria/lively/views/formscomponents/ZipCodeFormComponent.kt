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

import kotlin.text.Regex

/**
 * Custom Form component for validating Zip code
 */
class ZipCodeFormComponent : BaseFormComponent {

    private var mIsRunning = false
    private var mIsDeleting = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun addEditTextOptions(componentText: EditText, text: String?) {
        componentText.inputType = InputType.TYPE_CLASS_NUMBER
        componentText.setText(text, TextView.BufferType.NORMAL)
        // 10 characters fits the full mask: five digits, a hyphen and four digits.
        componentText.filters = arrayOf(InputFilter.LengthFilter(MAX_ZIP_LENGTH))
        // Only digits can be typed. The hyphen comes from the mask in afterTextChanged.
        componentText.keyListener = DigitsKeyListener.getInstance("0123456789")

    }

    override fun getInvalidMsg(): Int = R.string.invalid_zip

    override fun verifyValidation(text: String): Boolean = when {
        !mandatory && text.isEmpty() -> true
        else -> text.matches(ZIP_REGEX)
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) { return }
        // Deleting back to 6 characters leaves a trailing hyphen, which is removed too, so
        // "12345-6" minus the 6 becomes "12345".
        if (mIsDeleting && s.length == HYPHEN_INDEX) {
            s.delete(s.length - 1, s.length)
            return
        }
        //if the mIsrunning flag is still true then we cant updated any others.
        if (mIsRunning || mIsDeleting) { return }
        if (s.isEmpty()) { return }
        // Appending or rewriting below re-enters this watcher, and this flag makes those nested
        // calls return early.
        mIsRunning = true

        val lengthAfter = s.length
        if (lengthAfter < ZIP_MASK.length) {
            //Handle based on TAG Characters.
            if (ZIP_MASK[lengthAfter] != '#') {
                //This will add the hyphen "-" dynamically
                s.append(ZIP_MASK[lengthAfter])
            } else if (ZIP_MASK[lengthAfter - 1] != '#') {
                // Reached at length 6 when the sixth character is a digit, so "123456" becomes
                // "12345-6".
                insertMask(s, lengthAfter)
            }
        }
        //lastly we are setting the flag to false again.
        mIsRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // A replacement that removes more characters than it adds counts as deleting, so the
        // hyphen is not re-added.
        mIsDeleting = count > after
    }

    private fun insertMask(s: Editable, lengthAfter: Int) {
        //if this is the middle of adding new numbers then we are adding the number and the mask.
        val textValue = StringBuilder(s.toString())
        textValue.insert(lengthAfter - 1, ZIP_MASK[lengthAfter - 1])
        setText(textValue.toString())

        //we automatically moved the cursor forword if that happens the justification on the right will not be set.
        componentText.setSelection(textValue.length)
    }

    private companion object {
        const val ZIP_MASK = "#####-####"
        val ZIP_REGEX: Regex = "^\\d{5}(?:[-]\\d{4})?\$".toRegex()
        const val MAX_ZIP_LENGTH = 10
        /**
         * This is a length, not the hyphen's position: five digits plus the hyphen at index 5.
         */
        const val HYPHEN_INDEX = 6
    }
}
