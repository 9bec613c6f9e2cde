/*
 * Serializes any value to JSON with a freshly built Moshi instance.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.Moshi

private inline fun <reified T> toJson(obj: T): String {
    return Moshi.Builder().build().adapter(T::class.java).toJson(obj)
}
