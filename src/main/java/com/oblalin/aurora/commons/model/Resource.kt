package com.oblalin.aurora.commons.model

/** Result of a request as the view models observe it: loading, success with data, or error. */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {
    class Success<out T>(data: T?, message: String?) : Resource<T>(data, message)
    class Loading(val isLoading: Boolean = true, message: String? = null) : Resource<Nothing>(null, message)
    class Error<out T>(data: T?, message: String?, val throwable: Throwable?, val code: Int? = null) :
        Resource<T>(data, message)
    class NoData : Resource<Nothing>()
}
