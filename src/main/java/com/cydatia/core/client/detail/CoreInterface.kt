/*
 * Shared supertype for command-backed client interfaces, plus a factory. create hands the reified
 * class and a CommandHandler to creator, which by default builds the adapter for SystemUtilities,
 * VendorUtilities or SelectVoicemailApp.
 */
package com.cydatia.core.client.detail

import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.SelectVoicemailApp
import com.cydatia.core.client.SystemUtilities
import com.cydatia.core.client.VendorUtilities

import kotlin.reflect.KClass

/**
 * Common supertype of the command-backed client interfaces.
 *
 * <p>Implementations are obtained via [create], which delegates to the
 * replaceable factory [creator].
 */
public interface CoreInterface {

    public companion object {
        /**
         * As a public var it can be swapped out. The default throws UnsupportedOperationException,
         * naming the class, for any other class.
         */
        public var creator: (KClass<*>, CommandHandler) -> CoreInterface = { clazz, cmdHandler ->
            when (clazz) {
                SystemUtilities::class -> SystemUtilitiesAdapter(cmdHandler)
                VendorUtilities::class -> VendorUtilitiesAdapter(cmdHandler)
                SelectVoicemailApp::class -> SelectVoicemailAppAdapter(cmdHandler)
                else -> {
                    throw UnsupportedOperationException("Unknown class: ${clazz.simpleName}")
                }
            }
        }

        public inline fun <reified T: CoreInterface> create(commandHandler: CommandHandler): T {
            // Because T is reified, the cast is checked, so a creator returning a different type
            // throws ClassCastException.
            return creator(T::class, commandHandler) as T
        }
    }

}
