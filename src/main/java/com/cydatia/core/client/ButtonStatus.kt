package com.cydatia.core.client

/**
 * How the core shows an urgent-response button (navigation bar, lock screen).
 */
enum class ButtonStatus {
    Enabled,
    Disabled,
    Hidden
}
