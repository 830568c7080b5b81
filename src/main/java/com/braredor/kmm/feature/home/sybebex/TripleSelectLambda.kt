/*
 * Two-argument combiner that ignores its first input and returns the triple unchanged.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore2

private class TripleSelectLambda {
    suspend operator fun invoke(
        first: Any?,
        second: Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>,
    ) = second
}
