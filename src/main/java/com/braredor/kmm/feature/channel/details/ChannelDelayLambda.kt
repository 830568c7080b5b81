/*
 * Suspends the caller for 20000 milliseconds without reading the passed state.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.delay

internal class ChannelDelayLambda {
    suspend operator fun invoke(state: DataStore) {
        delay(20000)
    }
}
