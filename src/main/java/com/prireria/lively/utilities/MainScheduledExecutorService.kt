/*
 * Presets HandlerScheduledExecutorService with a Handler on the Context's main looper and a fresh
 * single-thread scheduled executor.
 */
package com.prireria.lively.utilities

import android.content.Context
import android.os.Handler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class MainScheduledExecutorService : HandlerScheduledExecutorService
{
   // ---------------------------------------------------------------
   // member functions
   // ---------------------------------------------------------------
   constructor(context: Context) : super(Handler(context.mainLooper), Executors.newSingleThreadScheduledExecutor())
   {}

   // Takes both the Handler and the scheduler from the caller instead of deriving them from a
   // Context.
   constructor(handler: Handler, scheduledExecutorService: ScheduledExecutorService) : super(handler, scheduledExecutorService)
   {}

} // class MainScheduledExecutorService
