/*
 * Filters Timber output by a minimum priority and prefixes each tag with the given tag plus the
 * calling class and method.
 */
package com.cydatia.utilities.logging

import timber.log.Timber

internal open class BaseTree(private val tag: String,
                             private val logLevel: Int) : Timber.DebugTree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= logLevel
    }

    override fun createStackElementTag(element: StackTraceElement): String? {
        // For example, tag "App" and a call from Foo.bar() give "App : [Foo$bar] :".
        val clazz = super.createStackElementTag(element) + '$' + element.methodName
        return "$tag : [$clazz] :"
    }
}
