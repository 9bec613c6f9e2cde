/*
 * Gives two icon kinds fixed integer ids: ARROW 0, CLOSE 1.
 */
package com.prireria.lively.account.presentation.utils

enum class ImageVector(val imageVectorId: Int) {
    ARROW(0),
    CLOSE(1)
}
