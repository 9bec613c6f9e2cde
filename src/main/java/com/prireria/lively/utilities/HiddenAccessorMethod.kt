package com.prireria.lively.utilities

import java.lang.reflect.Method
import timber.log.Timber

/**
 * Construct leveraging reflection to obtain a "hidden" method at runtime. These methods are
 * defined in the android API as "hide" */
object HiddenAccessorMethod {
    /**
     * Return a function calling a hidden getter of an Int
     *
     * @param methodName The method of the object to attempt to call
     * @property reinforcedMethod A [Method] for the given methodName to attempt to call for a given object
     *
     * @return A function that operates on an object and returns a value
     */
    inline fun <reified T: Any?> intMethod(methodName: String): (T) -> Int? {
        // The lookup happens once, when the function is built. Each returned call reuses it.
        val reinforcedMethod =
            try {
                // getDeclaredMethod finds only methods declared on T itself, not inherited ones,
                // and only those taking no arguments.
                T::class.java.getDeclaredMethod(methodName)
            } catch (e: NoSuchMethodException) {
                Timber.e("Failed to get method $methodName on ${T::class.java.name}: $e")
                // A missing method is not fatal; every call on the returned function then falls
                // back to the default.
                null
            }

        return lambda@{ obj: T ->
            val result =
                try {
                    // A non-Int result is treated the same as a failure.
                    reinforcedMethod?.invoke(obj) as? Int
                } catch (e: ReflectiveOperationException) {
                    Timber.e("Failed to get method $methodName on ${T::class.java.name}: $e")
                    null
                }

            // Any failure yields 0 and logs a warning each call, so the result is never null
            // despite the Int? type.
            return@lambda result ?: 0.also {
                Timber.w("A failure occurred while calling '$methodName' on the given object, returning default '$it'")
            }
        }
    }

    /**
     * Return a function calling a hidden getter
     *
     * @param methodName The method of the object to attempt to call
     * @property reinforcedMethod A [Method] for the given methodName to attempt to call for a given object
     * @param defaultValue The default value to return in case of a failure while calling [methodName]
     * on the given object.
     *
     * @return A function that operates on an object and returns a value
     */
    inline fun <reified T: Any?, reified R> method(methodName: String, defaultValue: R): (T) -> R {
        // Looked up once, so a missing method is logged once here and then on every call below.
        val reinforcedMethod =
            try {
                T::class.java.getDeclaredMethod(methodName)
            } catch (e: NoSuchMethodException) {
                Timber.e("Failed to get method $methodName on ${T::class.java.name}: $e")
                null
            }

        return lambda@{ obj: T ->
            val result: R? =
                try {
                    // A result that isn't an R, or a null from the method, falls back to
                    // defaultValue.
                    reinforcedMethod?.invoke(obj) as? R
                } catch (e: ReflectiveOperationException) {
                    Timber.e("Failed to get method $methodName on ${T::class.java.name}: $e")
                    null
                }

            // The warning is logged each time the default is used, including when the method
            // returned null.
            return@lambda result ?: defaultValue.also {
                Timber.w("A failure occurred while calling '$methodName' on the given object, returning default '$it'")
            }
        }
    }
}
