/*
 * Turns the input source's integer flow into a float flow, converting each value with toFloat as
 * it is collected. The input flow is wrapped once per create call. No dispatcher is applied, so
 * the conversion runs in the collector's context.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.plan.board

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface BoardStore {

  interface BoardSource {
    fun getFlow(): Flow<Int>
  }

  interface BoardFlow {
    fun getFlow(): Flow<Float>
  }

  abstract class BoardStoreFactory {
    companion object {
      @JvmStatic
      fun create(store: BoardStore, input: BoardSource): BoardFlow {
        return object : BoardFlow {
          private val flow = BoardCollector(
            input.getFlow()
          )

          override fun getFlow() = flow
        }

      }
    }

    // Converts each emitted int value to a float.
    private class BoardCollector(private val flow: Flow<Int>) : Flow<Float> {
      override suspend fun collect(collector: FlowCollector<Float>) = flow.collect(
        BoardEmitter(collector = collector)
      )

      private class BoardEmitter(private val collector: FlowCollector<Float>) :
        FlowCollector<Int> {
        override suspend fun emit(value: Int) {
          // Large ints lose precision here. For example, 16777217 becomes 16777216f, because a
          // Float keeps only 24 bits of mantissa.
          collector.emit(value.toFloat())
        }
      }
    }
  }
}
