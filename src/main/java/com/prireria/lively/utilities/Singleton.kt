/*
 * Holds one lazily created value, built by passing an argument to a creator function on the first
 * createInstance call, with double-checked locking on a volatile field. getInstance throws until
 * createInstance or setInstance has stored a value.
 */
package com.prireria.lively.utilities

open class Singleton<T, A>(creator: (A) -> T)
{
   // ---------------------------------------------------------------
   // member access
   // ---------------------------------------------------------------
   open fun getInstance(): T = backingInstance !!

   /**
    * Overwrites the value without taking the lock, and leaves the creator in place.
    */
   open fun setInstance(instance: T) { backingInstance = instance }

   // ---------------------------------------------------------------
   // members
   // ---------------------------------------------------------------
   @Volatile
   private var backingInstance: T? = null
   private var creator: ((A) -> T)? = creator

   // ---------------------------------------------------------------
   // member functions
   // ---------------------------------------------------------------
   open fun createInstance(arg: A): T
   {
      // Lock-free fast path: once a value is stored, it is returned and arg is ignored, so a
      // second call with a different argument still gets the first instance.
      var instance = backingInstance
      return instance
         ?:
         synchronized(this)
         {
            // Reads again under the lock, because another thread may have built the value while
            // this one was waiting.
            instance = backingInstance
            if (instance == null)
            {
               val creator = creator!!
               instance = creator(arg)
               backingInstance = instance
               // Drops the creator after its single use, so anything it captured can be released.
               this.creator = null
            }
            @Suppress("UNCHECKED_CAST")
            instance as T
         }
   }

} // class Singleton
