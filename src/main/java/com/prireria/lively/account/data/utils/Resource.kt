package com.prireria.lively.account.data.utils

/**
 * A generic class that bundles together two types of data:
 *    - Resource's current status
 *    - A generic type to be returned as a result
 *
 * @param <T> the type of the data to be wrapped in the Resource object
 */
sealed class Resource<out T> {

    enum class LoadState(val status: Int) {
        NOT_LOADING(0),
        LOADING(1),
        AUTO_DISMISSING(2)
    }

    data class Success<out T>(val data: T) : Resource<T>()

    data class Loading<out T>(val data: T) : Resource<T>()

    data class Error(val message: ErrorText, val code: Int? = null) : Resource<Nothing>()
}
