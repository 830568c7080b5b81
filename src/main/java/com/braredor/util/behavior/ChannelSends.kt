package com.braredor.util.behavior

import kotlinx.coroutines.channels.SendChannel

/**
 * Non-suspending sends of the listener-backed flows: a value that arrives after the flow was
 * closed is dropped instead of throwing.
 */
fun <E> SendChannel<E>.offerSafely(element: E): Boolean = trySend(element).isSuccess

fun <E> SendChannel<E>.sendSafely(element: E): Boolean = offerSafely(element)

fun <E> SendChannel<E>.trySendValue(element: E): Boolean = offerSafely(element)

/**
 * Hands a listener's value to the flow being collected without suspending; a value that arrives
 * after the collector is gone (channel closed) or while the buffer is full is dropped.
 */
fun <E> SendChannel<E>.trySendSafely(element: E) {
    trySend(element)
}

/** The same non-suspending send, under the name the card adapter uses. */
fun <E> SendChannel<E>.sendValue(element: E) = trySendSafely(element)
