/*
 * Exposes an integer flow as a float flow through a default createOutput that every SettleBoard
 * implementation inherits.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.board

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface SettleBoard {

    fun createOutput(input: SettleBoardInput): SettleBoardOutput {
        return object : SettleBoardOutput {
            /**
             * input.flow() is called once here, and map runs lazily for each collector, turning
             * each Int into a Float, so 3 becomes 3.0f.
             */
            private val floatFlow: Flow<Float> = input.flow().map { it.toFloat() }

            override fun flow(): Flow<Float> {
                return floatFlow
            }
        }
    }

    interface SettleBoardInput {

        fun flow() : Flow<Int>
    }

    interface SettleBoardOutput {
        fun flow() : Flow<Float>
    }
}
