/*
 * Suspends the calling coroutine for a fixed 20000 milliseconds when invoked.
 */
package com.braredor

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.delay

/**
 * Helper block for delay
 */
private class DelayBlock {
    suspend operator fun invoke(dataStore: DataStore2<*>?) {
        delay(20000)
    }
}
