package com.prireria.lively.utilities

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.Unit
import kotlin.jvm.JvmStatic

/**
 * Singleton that abstracts a platform-specific interface for reporting exceptions.
 *
 * To change the reporting behavior within the app, call [setInstance] with a
 * [FirebaseCrashlytics] instance.
 *
 * Example use:
 * ```
 * try {
 *     // Do some work
 * } catch (Exception e) {
 *     ExceptionReporter.log("Caught an exception");
 * }
 * ```
 */
abstract class ExceptionReporter private constructor() {
    /**
     * Creation takes no argument, so Unit fills the argument type and the lambda ignores it.
     */
    companion object : Singleton<FirebaseCrashlytics, Unit> (
        { FirebaseCrashlytics.getInstance() }
    ) {
        // @JvmStatic lets Java callers reach these as static methods on ExceptionReporter.
        @JvmStatic
        fun createInstance(): FirebaseCrashlytics {
            // Unit is passed because the creation lambda needs no input.
            return super.createInstance(Unit)
        }

        @JvmStatic
        override fun setInstance(instance: FirebaseCrashlytics) {
            super.setInstance(instance)
        }

        @JvmStatic
        public fun log(message: String) {
            // Goes through getInstance, so an instance given to setInstance is the one that
            // receives messages.
            getInstance().log(message)
        }

        @JvmStatic
        public fun logException(throwable: Throwable) {
            // Records a non-fatal exception; the app keeps running.
            getInstance().recordException(throwable)
        }
    }
}
