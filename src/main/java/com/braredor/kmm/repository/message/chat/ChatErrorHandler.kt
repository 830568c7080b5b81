/*
 * Logs uncaught failures from chat repository coroutines.
 */
package com.braredor.kmm.repository.message.chat

import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under the CoroutineExceptionHandler key, so any context it joins routes uncaught
 * exceptions here.
 */
class ChatErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Writes a short summary first, then the exception itself.
        Logger.Log2.error("Repository -> MessageChat -> Error $exception")
        Logger.Log2.logException(exception)
    }
}
