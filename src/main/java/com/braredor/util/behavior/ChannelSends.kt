package com.braredor.util.behavior

import kotlinx.coroutines.channels.SendChannel

/**
 * Non-suspending sends of the listener-backed flows: a value that arrives after the flow was
 * closed is dropped instead of throwing.
 */
fun <E> SendChannel<E>.offerSafely(element: E): Boolean = trySend(element).isSuccess

fun <E> SendChannel<E>.sendSafely(element: E): Boolean = offerSafely(element)

fun <E> SendChannel<E>.trySendValue(element: E): Boolean = offerSafely(element)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <E> SendChannel<E>.trySend(element: E): Boolean = offerSafely(element)
