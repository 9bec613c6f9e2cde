package com.prireria.lively.views.formscomponents

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.drawable.GradientDrawable

import com.prireria.lively.R
import com.prireria.logging.ILoggable

abstract class BaseFormComponent : LinearLayout, IBaseFormComponent, IFormComponentWatcher, ILoggable {

    //region Variables

    override var mFormComponentListener: IFormComponentChangeListener? = null
        set(value) {
            // Each non-null assignment registers this watcher again, and nothing here removes it,
            // so setting a listener twice runs onTextChanged twice per edit.
            if (null != value) {
                componentText.addTextChangedListener(this)
            }
            mIsComponentValid = isValid()
            field = value
        }


    override var mIsComponentValid = false

    protected lateinit var componentText: EditText
    private lateinit var componentTitle: TextView
    protected var mandatory = false
    private lateinit var errorLayout: LinearLayout
    private lateinit var errorMessage: TextView
    private lateinit var requiredChar: TextView

    private var formState: FormState = FormState.OK_NO_FOCUS

    private enum class FormState {
        OK_WITH_FOCUS,
        OK_NO_FOCUS,
        ERROR_WITH_FOCUS,
        ERROR_NO_FOCUS
    }

    //endregion

    //region Constructors

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, styleId: Int) : super(
        context,
        attributeSet,
        styleId
    ) {
        initialize(context, attributeSet)
    }

    //endregion


    private fun initialize(context: Context, attributeSet: AttributeSet?) {
        inflate(context, R.layout.form_edit_text_component, this)
        orientation = VERTICAL

        // The views are bound and the focus listener is set only when attributes are given.
        if (null != attributeSet) {
            componentTitle = findViewById(R.id.component_title)
            componentText = findViewById(R.id.component_text)
            errorLayout = findViewById(R.id.error_layout)
            errorMessage = findViewById(R.id.error_message)
            requiredChar = findViewById(R.id.required_char)

            val typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.BaseFormComponent, 0, 0)

            val title = typedArray.getString(R.styleable.BaseFormComponent_title)
            val text = typedArray.getString(R.styleable.BaseFormComponent_text)
            val hint = typedArray.getString(R.styleable.BaseFormComponent_hint)

            componentTitle.text = title
            componentText.hint = hint

            addEditTextOptions(componentText, text)
            // formState still starts at OK_NO_FOCUS here, so the field first shows the narrow gray
            // border.
            setBorderAndError()

            mandatory = typedArray.getBoolean(R.styleable.BaseFormComponent_required, false)

            if (mandatory) {
                // This spoken label is set only at inflation; a later setRequired changes the
                // marker but not this text.
                componentTitle.contentDescription =
                    context.getString(R.string.comma_required_text, title)
            }
            handleRequiredVisibility()

            // Every attribute, including required, must be read before the array is recycled.
            typedArray.recycle()

            componentText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    //On focus, the cursor should be placed at
                    // the end of the text. If so the user can see the content of the field
                    componentText.setSelection(componentText.text.length)
                }

                //With the focus loss or gain, the state can be modified and the border  error needs
                // to change color or visibility
                formState = if (hasFocus)
                    if (isValidOrEmpty())
                        FormState.OK_WITH_FOCUS
                    else
                        FormState.ERROR_WITH_FOCUS
                else
                    if (isValidOrEmpty())
                        FormState.OK_NO_FOCUS
                    else
                        FormState.ERROR_NO_FOCUS

                setBorderAndError()
            }
        }
    }

    //region methods
    protected abstract fun addEditTextOptions(editText: EditText, text: String?)


    override fun isValid(): Boolean {
        return verifyValidation(componentText.text.toString())
    }

    private fun isValidOrEmpty(): Boolean {
        // An empty field counts as OK for the border, even when mandatory, so a blank form shows
        // no errors; the listener still gets isValid() alone.
        return isValid() || (componentText.text.toString().isEmpty())
    }

    //To check if the field data is valid. when valid, nothing appears but if not valid, error will
    // appear as a message under the field
    abstract fun verifyValidation(text: String): Boolean

    // Retrieve the error message to show under the field
    protected abstract fun getInvalidMsg(): Int

    private fun setBorderAndError() {
        // The cast requires the text field's background to be a GradientDrawable, or this throws
        // ClassCastException; the stroke is changed on that drawable in place.
        val fragmentState = componentText.background as GradientDrawable

        when (formState) {
            FormState.ERROR_WITH_FOCUS, FormState.ERROR_NO_FOCUS -> {
                errorLayout.visibility = VISIBLE
                fragmentState.setStroke(
                    resources.getDimension(R.dimen.fat_border).toInt(),
                    context.getColor(R.color.coral_60)
                )
                // getInvalidMsg returns a string resource id.
                errorMessage.text = context.getText(getInvalidMsg())
            }
            FormState.OK_WITH_FOCUS -> {
                errorLayout.visibility = GONE
                fragmentState.setStroke(
                    resources.getDimension(R.dimen.fat_border).toInt(),
                    context.getColor(R.color.purple_80)
                )
            }
            FormState.OK_NO_FOCUS -> {
                errorLayout.visibility = GONE
                fragmentState.setStroke(
                    resources.getDimension(R.dimen.narrow_border).toInt(),
                    context.getColor(R.color.outline_gray)
                )
            }
        }
    }

    fun setText(text: String?) {
        // A null value is stored as empty text.
        componentText.setText(text ?: "", TextView.BufferType.NORMAL)
    }

    fun getText() = componentText.text.toString()

    fun setHint(text: String?) {
        componentText.hint = text
    }

    /**
     * This function should be called to modify the mandatory content of the field after initialization.
     * @param required True if the field should be mandatory, false if not
     */
    override fun setRequired(required: Boolean) {
        mandatory = required
        handleRequiredVisibility()
    }

    private fun handleRequiredVisibility() {
        requiredChar.visibility = if (mandatory) VISIBLE else GONE
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Going valid or empty while typing clears a shown error at once, but going invalid only
        // shows the error on the next focus change. OK_NO_FOCUS is left alone so text set on an
        // unfocused field keeps the narrow gray border.
        if (isValidOrEmpty() && formState != FormState.OK_NO_FOCUS) {
            formState = FormState.OK_WITH_FOCUS
            setBorderAndError()
        }
        // The listener is told only when validity flips, not on every edit.
        val componentValid = isValid()
        if (mIsComponentValid != componentValid) {
            mIsComponentValid = componentValid
            mFormComponentListener?.onValidationChanged()
        }
    }

    /**
     * This function needs to be used only when it's no needed to handle the indication of the field.
     * It's just changing the mandatory condition of the field
     */
    fun setRequiredAndDontHandle(required: Boolean) {
        // The required marker and spoken label keep their current state.
        mandatory = required
    }

    //endregion

}
