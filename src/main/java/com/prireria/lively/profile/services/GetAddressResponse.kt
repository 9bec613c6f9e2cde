/*
 * Models a response whose JSON wraps the address list under the key d, which the @Json annotation
 * maps onto address; hashCode is computed from the array contents.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json
import java.util.Arrays

data class GetAddressResponse(@Json(name="d") val address: Array<Address>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAddressResponse) {
            return false
        }

        return address == other.address
    }

    override fun hashCode() = Arrays.hashCode(address)
}
