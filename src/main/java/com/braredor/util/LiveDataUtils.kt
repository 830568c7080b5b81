package com.braredor.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged

object LiveDataUtils {
    /** Drops values equal to the previous one. */
    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()

    /** Each value of source once: it is delivered, then replaced by null, so a later observer gets null. */
    fun <T> singleEvent(source: LiveData<T>): LiveData<T?> = MediatorLiveData<T?>().apply {
        addSource(source) {
            value = it
            value = null
        }
    }

    fun <T> single(source: LiveData<T>): LiveData<T?> = singleEvent(source)
}

/** LiveDataUtils.singleEvent in the call form the referral list uses. */
fun <T> singleEvent(source: LiveData<T>): LiveData<T?> = LiveDataUtils.singleEvent(source)
