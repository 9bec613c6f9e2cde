/*
 * Combines the validity of a list of form components and tells its own listener when the whole
 * form switches between valid and invalid. On construction it becomes the listener of every field,
 * then caches the first result without notifying anyone.
 */
package com.prireria.lively.views.formscomponents

import com.prireria.logging.ILoggable

class FormValidator(var fields : ArrayList<IBaseFormComponent>, var validatorChangeListener : IFormValidatorChangeListener?) : ILoggable, IFormComponentChangeListener {
    var mIsFormValid : Boolean = true
        get() = field
        set(value) {
            field = value
        }

    init {
        trace()
        // For EditTextComponent this assignment also attaches the text watcher.
        for(field in fields){ field.mFormComponentListener = this }
        mIsFormValid = validate()
    }

    interface IFormValidatorChangeListener {
        fun onFormValidationChanged(isValid: Boolean)
    }

    fun validate() : Boolean {
        trace()
        var isValid : Boolean = true;

        // Stops at the first invalid field; an empty list gives true.
        for(field in fields){ if (!field.isValid()) return false }

        return isValid
    }

    override fun onValidationChanged() {
        trace()
        val isValid = validate()
        if (mIsFormValid != isValid) {
            mIsFormValid = isValid
            validatorChangeListener?.onFormValidationChanged(isValid)
        }
    }
}
