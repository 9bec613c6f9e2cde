/*
 * Backs a nullable Long property with one Storage key: reads return storage.read unchanged, and
 * assigning null removes the key instead of writing.
 */
package com.cydatia.utilities.storage

import kotlin.reflect.KProperty

class LongStorageDelegate(
    private val key: Storage.Key<Long>,
    getStorage: () -> Storage) {

    /**
     * getStorage runs only on the first read or write, then is reused.
     */
    private val storage by lazy { getStorage() }

    operator fun getValue(owner: Any, property: KProperty<*>): Long? =
        storage.read(key)

    operator fun setValue(owner: Any, property: KProperty<*>, value: Long?) {
        when {
            value == null -> storage.remove(key)
            else -> storage.write(key, value)
        }
    }
}
