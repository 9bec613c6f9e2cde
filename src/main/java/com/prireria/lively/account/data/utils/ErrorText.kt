/*
 * Models an error either as text from the service or as a numeric local id with arguments, and
 * prints either as one string.
 */
package com.prireria.lively.account.data.utils

sealed class ErrorText {
    data class ServiceError(val value: String) : ErrorText()
    class LocalError(val id: Int, val args: Array<Any> = arrayOf()) : ErrorText()

    override fun toString(): String {
        return when (this) {
            is ServiceError -> this.value
            is LocalError -> this.id.toString()
        }
    }
}
