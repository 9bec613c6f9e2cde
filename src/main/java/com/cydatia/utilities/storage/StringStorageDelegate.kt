/*
 * Exposes one Storage string key as a delegated property; getStorage runs once, on first get or
 * set.
 */
package com.cydatia.utilities.storage

import kotlin.reflect.KProperty

class StringStorageDelegate(private val key: Storage.Key<String>, getStorage: () -> Storage) {

    private val storage by lazy { getStorage() }

    operator fun getValue(owner: Any, property: KProperty<*>) = storage.read(key)

    operator fun setValue(owner: Any, property: KProperty<*>, value: String?) {
        // Null removes the key, so a later read yields null, not an empty string.
        when (value) {
            null -> storage.remove(key)
            else -> storage.write(key, value)
        }
    }

}
