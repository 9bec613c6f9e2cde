/*
 * Exposes one Storage string-set key as a delegated property, fetching Storage lazily on first
 * access.
 */
package com.cydatia.utilities.storage

import kotlin.reflect.KProperty

class StringSetStorageDelegate(private val key: Storage.Key<Set<String>>, getStorage: () -> Storage) {

    private val storage by lazy { getStorage() }

    operator fun getValue(owner: Any, property: KProperty<*>) = storage.read(key)

    operator fun setValue(owner: Any, property: KProperty<*>, value: Set<String>?) {
        // Assigning null deletes the key, so later reads return null rather than an empty set.
        when (value) {
            null -> storage.remove(key)
            else -> storage.write(key, value)
        }
    }

}
