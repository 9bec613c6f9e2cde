package com.prireria.lively.remote.network

import android.os.Bundle

internal inline fun Bundle.storeStringField(
    key: String,
    setter: (key: String, value: String) -> Unit
) {
    // An absent key leaves the setter uncalled; a key holding a null string is skipped too.
    if (!containsKey(key)) return
    getString(key)?.let { value ->
        setter.invoke(key, value)
    }
}

internal inline fun Bundle.storeIntField(
    key: String,
    setter: (key: String, value: Int) -> Unit
) {
    if (!containsKey(key)) return
    // A null string gives 0; a non-numeric one makes toInt throw NumberFormatException.
    setter.invoke(key,
        getString(key)?.toInt() ?: 0
    )
}

internal inline fun Bundle.storeBooleanField(
    key: String,
    setter: (key: String, value: Boolean) -> Unit
) {
    if (!containsKey(key)) return
    // Only "true" in any letter case gives true; every other string gives false.
    setter.invoke(key, getString(key)?.toBoolean() ?: false)
}
