/*
 * Turns Retrofit's two-method Callback into one lambda: any HTTP response, whatever its status,
 * arrives as (null, response), and a transport failure is logged at debug level and arrives as
 * (throwable, null).
 */
package com.prireria.lively.extensions

import com.prireria.logging.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.enqueue(callback: (throwable: Throwable?, response: Response<T>?) -> Unit) {
    this.enqueue(object: Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            Log.trace(javaClass)

            callback(null, response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            Log.debug(javaClass, t.localizedMessage ?: t.toString())

            callback(t, null)
        }
    })
}
