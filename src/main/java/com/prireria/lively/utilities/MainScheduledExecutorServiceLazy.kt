/*
 * Exposes a MainScheduledExecutorService through Kotlin's Lazy interface, so the service is built
 * only on the first read of value. That read runs the delegated lazy block, which asks the
 * supplier for a Context and constructs the service; every later read returns the same instance.
 * isInitialized reports a flag that the block sets.
 */
package com.prireria.lively.utilities

import android.content.Context
import java.util.function.Supplier

class MainScheduledExecutorServiceLazy : Lazy<MainScheduledExecutorService>
{
   // ---------------------------------------------------------------
   // members
   // ---------------------------------------------------------------
   private val mainScheduledExecutorService: MainScheduledExecutorService by lazy {
      // The flag is set at the start of the block, so isInitialized turns true as soon as the
      // first build begins, before the service exists.
      initialized = true
      // The supplier is called only here, on the first read of value, so its Context does not need
      // to exist yet when this object is constructed.
      val context = contextSupplier.get()
      MainScheduledExecutorService(context)
   }
   private var initialized = false
   private val contextSupplier: Supplier<Context>

   // ---------------------------------------------------------------
   // member functions
   // ---------------------------------------------------------------
   constructor(contextSupplier: Supplier<Context>)
   {
      this.contextSupplier = contextSupplier
   }

   // ---------------------------------------------------------------
   override val value: MainScheduledExecutorService
   // ---------------------------------------------------------------
      get()
      {
         return this.mainScheduledExecutorService

      } // override val value

   // ---------------------------------------------------------------
   override fun isInitialized(): Boolean
   // ---------------------------------------------------------------
   {
      // Stays false until value has been read at least once.
      return initialized

   } // override fun isInitialized

}  // class MainScheduledExecutorServiceLazy
