package com.braredor.feature.payment.creditcard.generation

import app.errors.ErrorType
import kotlinx.coroutines.delay

/** Waits 700 ms for each error before going on. */
internal class DelayLambda: suspend (ErrorType) -> Unit {

    override suspend fun invoke(p1: ErrorType) {
        // The error is not inspected; every error type gets the same fixed delay.
        delay(700)
    }

}
