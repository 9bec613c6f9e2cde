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
