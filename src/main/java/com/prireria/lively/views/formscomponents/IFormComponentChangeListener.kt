/*
 * The callback a component fires when its own validity flips; FormValidator implements it.
 */
package com.prireria.lively.views.formscomponents

interface IFormComponentChangeListener {
    fun onValidationChanged()
}
