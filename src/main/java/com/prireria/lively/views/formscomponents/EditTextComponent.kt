/*
 * Builds a titled text input from XML attributes and reports when its required check flips. The
 * binding is inflated the first time it is used. Only the constructors that take attributes set
 * the title, text, hint, filters, input type, lines and focus border. Assigning a form listener
 * makes the component its own TextWatcher and seeds the cached validity. After that, onTextChanged
 * recomputes isValid() on every edit and calls onValidationChanged only when the result differs
 * from the cache.
 */
package com.prireria.lively.views.formscomponents

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prireria.lively.R
import com.prireria.lively.databinding.FormEditTextComponentBinding
import com.prireria.lively.utilities.InputEmojiFilter

class EditTextComponent : LinearLayout, IBaseFormComponent, IFormComponentWatcher {
    private var mIsRequired = false
    /**
     * Starts from isValid() when a listener is set and changes only in onTextChanged.
     */
    override var mIsComponentValid: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    /**
     * Each non-null assignment adds this component as a watcher again. Assigning null removes no
     * watcher, but it still re-seeds the cached validity from the current text.
     */
    override var mFormComponentListener: IFormComponentChangeListener? = null
        get() = field
        set(value) {
            if (value != null) {
                setupTextWatcher()
            }
            // Seeding here means the first edit notifies only when it really changes validity, not
            // just because the cache started at false.
            mIsComponentValid = isValid()
            field = value
        }
    private var mTextAreaPadding: Int = 10
    /**
     * This inflates the layout and attaches it to this component the first time binding is read.
     * With the context-only constructor that is the first setter or getter call.
     */
    private val binding by lazy {
        FormEditTextComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initialize(context, attributeSet)
    }

    private fun initialize(context: Context, attributeSet: AttributeSet? = null) {
        trace()

        orientation = VERTICAL

        // When there are no attributes, none of the setup below runs: no stroke, filters, input
        // type or focus listener.
        attributeSet?.also{
            val typedArray = context.obtainStyledAttributes(
                attributeSet, R.styleable.FormEditTextComponent,
                0, 0
            )

            var title: String? = typedArray.getString(R.styleable.FormEditTextComponent_title)
            var text: String? = typedArray.getString(R.styleable.FormEditTextComponent_text)
            var hint: String? = typedArray.getString(R.styleable.FormEditTextComponent_hint)
            val lines: Int = typedArray.getInt(R.styleable.FormEditTextComponent_lines, 0)
            var inputType: Int = typedArray.getInt(R.styleable.FormEditTextComponent_android_inputType, 0)
            val maxLength: Int = typedArray.getInt(R.styleable.FormEditTextComponent_maxlength, 0)

            binding.componentTitle.text = title
            binding.componentText.setText(text, TextView.BufferType.NORMAL)
            binding.componentText.hint = hint

            // This is the default input type. A nonzero android:inputType attribute later replaces
            // it entirely, including the capitalisation flag.
            binding.componentText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            drawBorder(false)

            // A maxlength installs a length cap, and then the emoji filter is not installed. With
            // none (the default 0), only the emoji filter is installed.
            if (maxLength > 0){
                binding.componentText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            } else {
                binding.componentText.filters = arrayOf<InputFilter>(InputEmojiFilter())
            }

            mIsRequired = typedArray.getBoolean(R.styleable.FormEditTextComponent_required, false)
            if (mIsRequired) {
                // Adds the required wording to the title's accessibility description, formatted
                // with the title string.
                binding.componentTitle.contentDescription =
                    context.getString(R.string.comma_required_text, title)
            }

            handleRequiredVisibility()

            // A positive lines attribute makes the field a multi-line, top-aligned area. The
            // default of 0 leaves it single-line.
            if (lines > 0) {
                setComponentAsTextArea(lines)
            }

            if (inputType != 0) {
                binding.componentText.inputType = inputType
            }

            // Recycled only after every attribute has been read.
            typedArray.recycle()

            // On each focus change the cursor moves to the end of the text and the stroke switches
            // between the thick focused colour and the thin outline.
            binding.componentText.setOnFocusChangeListener { _, hasFocus ->
                binding.componentText.setSelection(binding.componentText.length())
                drawBorder(hasFocus)
            }
        }
    }

    private fun drawBorder(hasFocus: Boolean){
        // The field's background must be a GradientDrawable, or this cast throws
        // ClassCastException. The stroke is changed on that drawable in place.
        val shape = binding.componentText.background as GradientDrawable
        if (hasFocus) {
            shape.setStroke(resources.getDimension(R.dimen.fat_border).toInt(), context.getColor(R.color.purple_80))
        } else {
            shape.setStroke(resources.getDimension(R.dimen.narrow_border).toInt(), context.getColor(R.color.outline_gray))
        }
    }

    fun setTitle(text: String?) {
        trace()
        binding.componentTitle.text = text ?: ""
    }

    fun setText(text: String?) {
        trace()
        binding.componentText.setText(text ?: "", TextView.BufferType.NORMAL)
    }

    fun getText(): String {
        trace()
        return binding.componentText.text.toString()
    }

    fun setHint(text: String?) {
        trace()
        binding.componentText.hint = text ?: ""
    }

    /**
     * Updates the marker but does not recompute the cached validity or notify the listener; the
     * next edit does that.
     */
    override fun setRequired(required: Boolean) {
        trace()
        this.mIsRequired = required
        handleRequiredVisibility()
    }

    override fun isValid(): Boolean {
        trace()
        return verifyValidation(binding.componentText.text.toString())
    }

    private fun handleRequiredVisibility() {
        trace()
        binding.requiredChar.visibility = if (mIsRequired) View.VISIBLE else View.GONE
    }

    /**
     * Only a required field can fail, and for it whitespace-only text fails as well: "  " gives
     * false and " a" gives true.
     */
    fun verifyValidation(text: String?): Boolean {
        trace()
        return if (mIsRequired) {
            !text.isNullOrBlank()
        } else true
    }

    /**
     * Same as setRequired, but the required marker keeps whatever visibility it had.
     */
    fun setRequiredAndDontHandle(required: Boolean) {
        trace()
        this.mIsRequired = required
    }

    private fun setupTextWatcher() {
        trace()
        binding.componentText.addTextChangedListener(this@EditTextComponent)
    }

    private fun setComponentAsTextArea(lines: Int) {
        trace()
        val factor = context.resources.displayMetrics.density
        // Converts 10 dp to pixels: at density 2.0 this gives 20 px on each side.
        val padding = (mTextAreaPadding * factor).toInt()

        binding.componentText.apply {
            gravity = Gravity.TOP
            isSingleLine = false
            setLines(lines)
            setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * For a required field, typing "a" into an empty box flips it from invalid to valid and
     * notifies. Typing "b" next keeps it valid and sends nothing.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        trace()
        val isValid: Boolean = isValid()
        if (mIsComponentValid != isValid) {
            mIsComponentValid = isValid
            mFormComponentListener?.onValidationChanged()
        }
    }
}
