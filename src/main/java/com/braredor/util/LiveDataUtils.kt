package com.braredor.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

object LiveDataUtils {
    /** Drops values equal to the previous one. */
    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()
}
