package com.braredor.util.behavior

import kotlinx.coroutines.channels.SendChannel

/**
 * Hands a listener's value to the flow being collected without suspending; a value that arrives
 * after the collector is gone (channel closed) or while the buffer is full is dropped.
 */
fun <E> SendChannel<E>.trySendSafely(element: E) {
    trySend(element)
}

/** The same non-suspending send, under the name the card adapter uses. */
fun <E> SendChannel<E>.sendValue(element: E) = trySendSafely(element)
