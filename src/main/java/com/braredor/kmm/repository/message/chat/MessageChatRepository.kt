/*
 * Serves chat messages by pairing a remote store controller with local DAO storage. Sent and
 * updated messages are stored or looked up inside a private supervised scope. They are then pushed
 * into an internal entity flow, which is merged with the controller's live items for subscribers.
 * History loads run through a DataFetcher built from database and remote getters, a cache-writing
 * interceptor, a database resulter and a result mapper, and its output goes to typingFlow.
 */
package com.braredor.kmm.repository.message.chat

import app.dao.DaoProvider
import app.failure.ErrorHandler
import app.fetch.DataResource
import app.fetch.DataResource2
import logging.Logger
import app.model.MessageChat
import app.network.StoreController
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.db.query.LinkExpandQuery
import com.braredor.kmm.db.update.ItemUpserter2
import com.braredor.kmm.repository.data.fetcher.DataFetcher
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.message.chat.get.ChannelMessagesDbFetcher
import com.braredor.kmm.repository.message.chat.get.ChannelMessagesDbGetter
import com.braredor.kmm.repository.message.chat.get.ChatMessageCacheWriter
import com.braredor.kmm.repository.message.chat.get.ChatMessageResultMapper
import com.braredor.kmm.repository.message.chat.get.RemoteChatMessagesGetter
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * MessageChatRepository implements ChatMessageRepository interface. Every function in this
 * file is public interface function. This is the contact point from app to repository to
 * fetch data from resources.
 *
 * @property daoProvider is used to fetch data from local database
 * @property service is used to fetch data from remote source
 *
 */
open class MessageChatRepository(
    private val daoProvider: DaoProvider,
    private val service: StoreController,
    private val failures: List<ErrorHandler>,
) : ChatMessageRepository {

    /**
     * These shared flows keep no replay or buffer, so emit suspends until every current subscriber
     * takes the value, and a value emitted with no subscriber is dropped.
     */
    private val messageFlow =
        MutableSharedFlow<DataResource2>()

    private val readFlow = MutableSharedFlow<Boolean>()

    override fun getTypingFlow() = messageFlow

    override fun getConnectionStateFlow() = readFlow

    private val exceptionHandler = ChatErrorHandler()

    /**
     * SupervisorJob keeps a failed launch from cancelling the scope or its sibling launches, and
     * ChatErrorHandler logs the failure instead.
     */
    private val scope =
        CoroutineScope(
            Dispatchers.asDispatcher() + SupervisorJob() + exceptionHandler
        )

    /**
     * Fed only by sendMessage and updateMessage.
     */
    private val entityFlow = MutableSharedFlow<MessageChat>()

    // Remote updates merged with locally emitted entities
    private val messagesFlow =
        merge(service.observeItems(), entityFlow)

    /**
     * Each collector of the merged flow subscribes to both sources on its own.
     */
    override fun getMessagesFlow() = messagesFlow

    /**
     * This and the next two members pass straight through to the store controller without touching
     * local data.
     */
    override fun getUnreadCountFlow() = service.observeStatus()

    override fun setUnreadCount(i: Int) = service.setPageSize(i)

    override fun setLastReadIndex(i: Int) = service.selectTab(i)

    override suspend fun sendMessage(params: MessageConfigs.InsertParam): MessageChat {

        val mc = service.findByName(params.json)

        val linkFull = LinkExpandQuery.queryLinkWithExpands(
            daoProvider,
            mc.id,
            params.value.front
        )

        // If the controller returns isRead false but the stored link says true, the result is
        // true; with no link, the controller's value stays.
        val entityWithRead = mc.copy(isRead = linkFull?.isRead ?: mc.isRead)

        // Runs in the background, so the caller gets the entity before it is stored. The upsert
        // completes before the emit, and a failed upsert skips the emit and is only logged.
        scope.launch {
            ItemUpserter2.upsert(
                daoProvider,
                entityWithRead,
                params.value.front
            )
            entityFlow.emit(entityWithRead)
        }

        return entityWithRead
    }

    override fun updateMessage(params: MessageConfigs.PendingPostParams) {

        scope.launch {

            // A message not yet stored locally is handed to the controller through applyFilter
            // instead of being emitted.
            val dv = daoProvider.messageChatDao().findByFrontId(params.messagePending.frontId)

            if (dv == null) {
                service.applyFilter(params)
                return@launch
            }

            entityFlow.emit(dv)
        }
    }

    override suspend fun fetchMessages(params: MessageConfigs.GetParams, channelId: Long) {

        Logger.Log2.info("Repository -> MessageChat -> get -> params: $params")

        DataFetcher(
            outputFlow = typingFlow,
            getters = listOf(
                ChannelMessagesDbFetcher(params, daoProvider),
                RemoteChatMessagesGetter(params, service)
            ),
            interceptors = listOf(
                ChatMessageCacheWriter(params, daoProvider)
            ),
            resulter = DefaultResulter(
                ChannelMessagesDbGetter(params, daoProvider)
            ),
            failures = failures,
            resourcer = ChatMessageResultMapper(
                params,
                channelId
            )
        ).fetch()
    }
}
