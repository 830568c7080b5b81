/*
 * Turns a flow of integers into a flow of floats. The default create extension returns an output
 * whose flow, when collected, collects the input flow and passes each value on through toFloat.
 * Nothing runs until the output is collected, and each collection of the output starts a new
 * collection of the input.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.message.board

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface MessageBoard {
    // The board's output for an input flow (BoardViewModel gives MessageBoardDefaults.create).
    fun output(input: MessageBoardInput): MessageBoardOutput

    interface MessageBoardOutput {
        val flow: Flow<Float>
    }

    interface MessageBoardInput {
        val flow: Flow<Int>
    }

    abstract class MessageBoardDefaults {
        companion object {
            /**
             * Declared as an extension on MessageBoard inside the companion, so it needs a
             * MessageBoard receiver in scope, though the receiver itself is not used.
             */
            fun MessageBoard.create(input: MessageBoardInput): MessageBoardOutput {
                return object : MessageBoardOutput {
                    override val flow = object : Flow<Float> {
                        // Read once when the output object is built, so later reads of input.flow
                        // are not seen by this output.
                        private val flow = input.flow

                        override suspend fun collect(collector: FlowCollector<Float>) {
                            flow.collect(
                                ScaledFlowCollector(collector),
                            )
                        }

                        // Re-emits each integer value as a float
                        private inner class ScaledFlowCollector(val collector: FlowCollector<Float>) :
                            FlowCollector<Int> {
                            override suspend fun emit(value: Int) {
                                // Suspends until the downstream collector has handled the value,
                                // so the consumer paces the input; e.g. 3 arrives downstream as
                                // 3.0.
                                return collector.emit(value.toFloat())
                            }
                        }
                    }
                }
            }
        }
    }
}
