/*
 * Signals that a socket failed to start, carrying the channel id and the underlying cause.
 */
package com.braredor.kmm.data.service.ktor.client

class SocketStartFailedException(val channelId: Int, cause: Throwable) : Exception(cause)
