/*
 * What FormValidator needs from a field: validity, cached validity and a listener.
 */
package com.prireria.lively.views.formscomponents

interface IBaseFormComponent {
    fun setRequired(required: Boolean)
    fun isValid() : Boolean
    var mIsComponentValid: Boolean
    var mFormComponentListener: IFormComponentChangeListener?
}
