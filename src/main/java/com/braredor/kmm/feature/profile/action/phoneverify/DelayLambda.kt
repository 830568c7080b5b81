/*
 * Each invocation suspends the caller for 1,000 milliseconds, whatever argument it receives.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import kotlinx.coroutines.delay

class DelayLambda {
    suspend operator fun invoke(i: Int) {
        delay(1_000)
    }
}
