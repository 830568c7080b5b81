/*
 * Returns a new list with the pending message appended at its end.
 */
package com.braredor.kmm.feature.channel.details

import app.model.MessagePending

internal class ChannelSelectLambda {
    operator fun invoke(list: List<MessagePending>, m: MessagePending): List<MessagePending> = list+m
}
