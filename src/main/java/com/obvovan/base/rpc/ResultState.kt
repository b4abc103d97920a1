package com.obvovan.base.rpc

import androidx.lifecycle.MutableLiveData

/** The state of one request: loading, its body, or the failure. */
sealed class ResultState<out T> {
    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T?) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}

/** A failed request; displayMessage is null when there is nothing to show the user. */
class AppException(val displayMessage: String?, cause: Throwable? = null) : Exception(displayMessage, cause) {
    override fun toString(): String = "AppException(displayMessage=$displayMessage, cause=$cause)"
}

fun <T> MutableLiveData<ResultState<T>>.loading() {
    postValue(ResultState.Loading("loading"))
}

fun <T> MutableLiveData<ResultState<T>>.loadSuccess(value: T?) {
    postValue(ResultState.Success(value))
}

/** Posts the failure; a null throwable (an HTTP error code) gives a null displayMessage. */
fun <T> MutableLiveData<ResultState<T>>.paresException(t: Throwable?) {
    postValue(ResultState.Error(AppException(t?.message, t)))
}
