/*
 * Holds the composer text and its hint; equality comes from the data class, and toString is
 * overridden.
 */
package com.braredor.kmm.feature.channel.details

/**
 * Send message data.
 */
data class SendMessageModel(val sendMessageText: String,
                            val sendMessageHint: String) {

    override fun toString(): String {
        return "SendMessage(sendMessageText=$sendMessageText, sendMessageHint=$sendMessageHint)"
    }
}
