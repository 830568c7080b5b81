package com.braredor.util

import androidx.lifecycle.MutableLiveData

/**
 * A value handed once through live data, such as a click.
 */
class Event<out T>(val content: T)

// Wraps the value in a new Event, then emits it as emitEvent does
@JvmName("emitWrappedEvent")
fun <T : Any?> MutableLiveData<Event<T>>.emitEvent(data: T) = emitEvent(Event(data))
