package com.cydatia.utilities

import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadWriteProperty

/**
 * Synchronized by default; T : Any keeps the stored value non-null.
 */
fun<T : Any> writableLazy(
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    initializer: () -> T
): ReadWriteProperty<Any?, T> = WritableLazyDelegate(mode, initializer)

/**
 * A lazy value that can be replaced: the first read runs [initializer] (once, as [mode] says,
 * as [lazy] does), and a write sets the value read from then on.
 */
internal class WritableLazyDelegate<T : Any>(
    mode: LazyThreadSafetyMode,
    initializer: () -> T
) : ReadWriteProperty<Any?, T> {
    private val initial = lazy(mode, initializer)

    @Volatile
    private var written: T? = null

    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = written ?: initial.value

    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
        written = value
    }
}
