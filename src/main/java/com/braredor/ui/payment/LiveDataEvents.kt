package com.braredor.ui.payment

import androidx.lifecycle.MutableLiveData

/** Sets the value on the main thread (the legacy payment page's call form). */
fun <T> MutableLiveData<T>.o(value: T) {
    this.value = value
}

/** Sets the value (the legacy recurrent page's call form). */
fun <T> MutableLiveData<T>.update(value: T) = o(value)
