/*
 * Names the two arrangements available for a dialog's buttons.
 */
package com.prireria.lively.utilities.dialogs

enum class ButtonLayoutType {
    VERTICAL,
    HORIZONTAL
}
