package com.braredor.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The read-only view of a live data that the screen writes. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
