/*
 * Builds a new FireBaseEventHandler for the given context on each call, exposed to Java as a
 * static create method.
 */
package com.prireria.lively.firebase

import android.content.Context

class FireBaseEventHandlerFactory
{
    companion object
    {
        @JvmStatic
        fun create(context: Context): IFireBaseEventHandler
        {
            return FireBaseEventHandler(context)
        }
    }
}
