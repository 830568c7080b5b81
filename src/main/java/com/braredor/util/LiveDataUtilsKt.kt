package com.braredor.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Emits the value once, then clears it so observers don't receive it again
fun <T : Any?> MutableLiveData<T>.emitEvent(data: T?) {
    // Active observers get the real value at once; resetting to null means observers that attach
    // later see null instead of a replay.
    value = data
    value = null
}

// The same, in the form that takes the live data as its first argument
@JvmName("emitEventOf")
fun <T : Any?> emitEvent(liveData: MutableLiveData<T>, data: T?) = liveData.emitEvent(data)

// Only forwards non-null values that differ from the previous one
fun <T : Any?> LiveData<T>.distinctLiveData(): MediatorLiveData<T> {
    val mediator: MediatorLiveData<T> = MediatorLiveData()
    mediator.addSource(this, object : Observer<T> {
        private var initialized = false
        private var previousData: T? = null

        override fun onChanged(t: T) {
            if (!initialized) {
                initialized = true
                previousData = t
                if (t != null) {
                    mediator.value = t
                }
            } else if (t == null && previousData != null || t != previousData) {
                previousData = t
                if (t != null) {
                    mediator.value = t
                }
            }
        }
    })

    return mediator
}

fun <T : Any?> LiveData<T>.debounceLiveData(duration: Long, coroutineScope: CoroutineScope) : MediatorLiveData<T> {
    val result = MediatorLiveData<T>()

    var job : Job? = null

    result.addSource(this) {
        job?.cancel()
        job = coroutineScope.launch {
            // Each source change cancels the pending job, so only a value followed by duration ms
            // of quiet is emitted. It is the source's value at that moment, not the one that
            // started this job.
            delay(duration)
            result.value = this@debounceLiveData.value
        }
    }

    return result
}

// The short names the form view models use: emit is emitEvent, distinct is distinctLiveData
fun <T : Any?> MutableLiveData<T>.emit(data: T?) = emitEvent(data)

fun <T : Any?> LiveData<T>.distinct(): LiveData<T> = distinctLiveData()

// The form that takes the live data as its argument.
@JvmName("distinctLiveDataOf")
fun <T : Any?> distinctLiveData(source: LiveData<T>): MediatorLiveData<T> = source.distinctLiveData()

// The end date pages' name for emitEvent.
fun <T : Any?> MutableLiveData<T>.emitValue(data: T?) = emitEvent(data)

// The legacy community list's name for distinctLiveData.
fun <T : Any?> LiveData<T>.distinctValues(): LiveData<T> = distinctLiveData()
