/*
 * Packs three data stores into one Triple, first to third, with no filtering or transformation.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore2

private class CombineStatesLambdaTwo {
    suspend operator fun invoke(
        first: DataStore2<*>,
        second: DataStore2<*>,
        third: DataStore2<*>,
    ): Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>> = Triple(first, second, third)
}
