package com.braredor.ui.base.state

/** What a screen's content shows: loading, the data, or an error's text. */
sealed class ContentState<out T> {
    object Loading : ContentState<Nothing>()
    data class Success<T>(val data: T) : ContentState<T>()
    data class Error(val message: String?) : ContentState<Nothing>()
}
