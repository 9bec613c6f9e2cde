/*
 * Wraps a spinner of string-array entries with a title and required marker, treating position 0 as
 * nothing chosen. Only the constructors that take attributes load the entries, adapter, title,
 * initial choice and required flag. Once a form listener is assigned, the component becomes the
 * spinner's selection listener. Each selection then recomputes validity and notifies only when it
 * differs from the cached value.
 */
package com.prireria.lively.views.formscomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.prireria.lively.R
import com.prireria.lively.databinding.FormSpinnerComponentBinding
import com.prireria.logging.ILoggable

class GenderFormComponent : LinearLayout, IBaseFormComponent, ILoggable, AdapterView.OnItemSelectedListener {
    private var mIsRequired = false

    /**
     * Filled only when an attribute set is given. setText and getIndexFrom read it and throw if it
     * was never assigned.
     */
    private lateinit var mGenders : Array<String>

    /**
     * Starts false and is not seeded when the listener is set. So the first selection event that
     * is valid flips it and notifies, even at position 0 on an optional field.
     */
    override var mIsComponentValid : Boolean = false
        get() = field
        set(value) {
            field = value
        }

    override var mFormComponentListener: IFormComponentChangeListener? = null
        get() = field
        set(value) {
            if (value != null) {
                setupItemSelectedListener()
            }
            field = value
        }
    private val binding by lazy {
        FormSpinnerComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        initialize(context, attributeSet)
    }

    fun initialize(context: Context, attributeSet: AttributeSet? = null) {
        trace()
        attributeSet?.let {
            mGenders = context.resources.getStringArray(R.array.genders_array)
            val spinnerAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, mGenders)

            val typedArray = context.obtainStyledAttributes(
                attributeSet, R.styleable.FormGenderComponent,
                0, 0
            )

            val title = typedArray.getString(R.styleable.FormGenderComponent_title)
            val state = typedArray.getString(R.styleable.FormGenderComponent_text)
            binding.componentTitle.text = title

            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinner.adapter = spinnerAdapter

            // Text that matches no entry selects position 0.
            state?.let {
                binding.spinner.setSelection(getIndexFrom(it))
            }

            mIsRequired = typedArray.getBoolean(R.styleable.FormGenderComponent_required, false)
            if (mIsRequired) {
                binding.componentTitle.contentDescription =
                    context.getString(R.string.comma_required_text, title)
            }

            handleRequiredVisibility()

            typedArray.recycle()
        }
    }

    fun setTitle(text: String) {
        trace()
        binding.componentTitle.text = text
    }

    fun setText(state: String) {
        trace()
        binding.spinner.setSelection(getIndexFrom(state), true)
    }

    /**
     * The entry at position 0 is never returned; it reads as an empty string.
     */
    fun getText() : String {
        trace()
        return when (binding.spinner.selectedItemPosition) {
            0 -> ""
            else -> binding.spinner.selectedItem.toString()
        }
    }

    /**
     * Changes only the marker; the cached validity is updated on the next selection event.
     */
    override fun setRequired(required: Boolean) {
        trace()
        this.mIsRequired = required
        handleRequiredVisibility()
    }

    override fun isValid(): Boolean {
        trace()
        return verifyValidation(binding.spinner.selectedItemPosition)
    }

    private fun handleRequiredVisibility() {
        trace()
        binding.requiredChar.visibility = if (mIsRequired) View.VISIBLE else View.GONE
    }

    /**
     * Matching ignores case and takes the first hit. If "abc" equals the entry at index 2 ignoring
     * case, this returns 2. No match returns 0, which validation treats as unselected.
     */
    private fun getIndexFrom(text: String) : Int {
        trace()
        val indexedGenders  = mGenders.mapIndexed { index, s ->
            Pair(index, s) }

        val filtered = indexedGenders.filter { (_, value) ->
            value.equals(text, true)
        }
        val result = filtered.firstOrNull()
        return result?.let{ pair -> pair.first } ?: 0
    }

    fun setRequiredAndDontHandle(required: Boolean) {
        trace()
        this.mIsRequired = required
    }

    /**
     * A required field fails only at position 0; an optional field passes at any position.
     */
    fun verifyValidation(selectedItemPosition : Int) : Boolean {
        return !mIsRequired || selectedItemPosition != 0
    }

    fun setupItemSelectedListener() {
        trace()
        binding.spinner.onItemSelectedListener = this
    }

    /**
     * Nothing is recomputed here, so the cached validity stays as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        trace()
    }

    /**
     * A required field moving from position 0 to 1 flips from invalid to valid and notifies.
     * Moving on to 2 keeps it valid and sends nothing.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        trace()
        val isValid: Boolean = isValid()
        if (mIsComponentValid != isValid) {
            mIsComponentValid = isValid
            mFormComponentListener?.onValidationChanged()
        }
    }
}
