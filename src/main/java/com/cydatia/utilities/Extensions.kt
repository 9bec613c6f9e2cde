package com.cydatia.utilities

/**
 * Runs [block] when the receiver is null and returns the receiver.
 */
inline fun <T> T.ifNull(block: () -> Unit): T {
    // Only a null receiver runs block; the receiver is returned unchanged either way.
    if (this == null) {
        block()
    }
    return this
}
