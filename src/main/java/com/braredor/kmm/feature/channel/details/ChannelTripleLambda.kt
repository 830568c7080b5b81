/*
 * Packs two message lists and a data store, unchanged and in argument order, into a single Triple.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.ui.DataStore
import app.model.MessageChat

internal class ChannelTripleLambda {
    operator fun <T> invoke(t1: List<MessageChat>, t2: DataStore, t3: List<MessageChat>): Triple<List<MessageChat>, DataStore, List<MessageChat>> {
        return Triple(t1, t2, t3)
    }
}
