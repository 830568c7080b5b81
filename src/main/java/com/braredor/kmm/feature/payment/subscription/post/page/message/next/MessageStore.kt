/*
 * Builds two message flows for a page. The primary flow passes the input source's flow through
 * unchanged. The secondary flow emits exactly one message per collection, read from the store's
 * current source at that moment. Both flows run their upstream work on the dispatcher returned by
 * Dispatchers.asDispatcher() rather than in the collector's context.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.message.next

import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

interface MessageStore {
  fun getSource(): MessageSource

  interface FlowSource {
    fun getFlow(): Flow<NextMessageData>
  }

  interface MessageFlows {
    fun getPrimary(): Flow<NextMessageData>
    fun getSecondary(): Flow<NextMessageData>
  }


  abstract class MessageStoreFactory {
    companion object {
      @JvmStatic
      fun create(store: MessageStore, input: FlowSource): MessageFlows {
        return object : MessageFlows {
          /**
           * This flow is built once per create call but stays cold: each collection calls
           * store.getSource() again, so a changed source shows up on the next collect.
           */
          private val secondary = MessageCollector(
            store = store,
            flow = flowOf(Unit),
          ).flowOn(Dispatchers.asDispatcher())
          private val primary = input.getFlow().flowOn(Dispatchers.asDispatcher())

          override fun getPrimary() = primary
          override fun getSecondary() = secondary
        }

      }
    }

    // Maps each emitted Unit to the store's current message.
    private class MessageCollector(
      private val store: MessageStore,
      private val flow: Flow<Unit>,
    ) : Flow<NextMessageData> {
      override suspend fun collect(collector: FlowCollector<NextMessageData>) = flow.collect(
        MessageEmitter(
          store = store,
          collector = collector
        )
      )

      private class MessageEmitter(
        private val store: MessageStore,
        private val collector: FlowCollector<NextMessageData>
      ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
          collector.emit(store.getSource().getMessage())
        }
      }
    }
  }
}
