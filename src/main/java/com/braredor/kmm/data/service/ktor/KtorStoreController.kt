/*
 * Keeps one websocket session per channel id, queues outgoing pending messages for it and reports
 * the messages that could not be sent. applyFilter queues a message and, if the channel has no
 * active session, opens one through selectTab. Inside the session, sendLoop polls pendingMessages
 * and writes text frames, while receiveLoop decodes incoming frames, emits them on incomingFlow
 * and stores them through daoProvider. When a session ends or fails, setPageSize closes it and
 * moves that channel's queued messages into messageList, then emits the whole list on
 * socketListFlow. Both deques are shared across coroutines and are only touched under lock.
 */
package com.braredor.kmm.data.service.ktor

import app.model.InfoList
import androidx.collection.SparseArrayCompat
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.SocketStartFailedException
import com.braredor.kmm.db.update.addEntry
import com.braredor.kmm.db.update.upsert
import com.braredor.kmm.util.asDispatcher
import app.convert.MessageEventDeserializer
import app.convert.toDomain
import app.convert.toInfoList
import app.dao.DaoProvider
import app.expand.MessageChatExpand
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.prepareGet
import io.ktor.http.HttpMethod
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger
import app.model.Channel
import app.model.MessageChat
import app.model.MessagePending
import app.network.StoreController
import app.serial.FrameReceivedErrorSerial
import app.serial.FrameReceivedMessageSerial
import app.serial.FrameReceivedReadSerial
import app.serial.FrameReceivedSerial
import app.serial.FrameReceivedUnknownSerial
import app.serial.FrameSendMessageSerial
import app.serial.InfoListSerial
import app.serial.MessageChatSerial

/**
 * Implements StoreController on top of one HttpClient: apiConfig supplies the websocket host, and
 * daoProvider stores received messages and read marks.
 */
class KtorStoreController(
    private val httpClient: HttpClient,
    private val apiConfig: RemoteUrls,
    private val daoProvider: DaoProvider,
) : StoreController {
    /**
     * Receives failures that escape coroutines launched in coroutineScope, such as the
     * SocketStartFailedException thrown from selectTab.
     */
    private val exceptionHandler = SocketExceptionHandler()
    /**
     * The SupervisorJob keeps one failed socket coroutine from cancelling the other channels'
     * coroutines.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob() + exceptionHandler)
    /**
     * Keyed by channel id; setPageSize writes null into a slot once it has closed that channel's
     * session.
     */
    private var activeSockets = SparseArrayCompat<DefaultClientWebSocketSession?>()
    /**
     * Messages waiting for their channel's sendLoop, kept in posting order; each loop takes the
     * first entry with its channel id.
     */
    private val pendingMessages = ArrayDeque<MessagePending>()
    /**
     * Messages reported as unsent; every change to this deque is published as a full copy on
     * socketListFlow.
     */
    private val messageList = ArrayDeque<MessagePending>()
    private val lock = Any()

    /**
     * Built on first use. The module supplies MessageEventDeserializer as the default polymorphic
     * deserializer for FrameReceivedSerial, and ignoreUnknownKeys lets extra fields in server
     * frames pass.
     */
    private val jsonLazy by lazy {
        val module = SerializersModule {
            polymorphicDefaultDeserializer(FrameReceivedSerial::class) { MessageEventDeserializer }
        }
        Json {
            ignoreUnknownKeys = true
            serializersModule = module
        }
    }

    /**
     * Emits messages received on any channel, and messages whose read flag was set by a read
     * frame.
     */
    override fun observeItems(): Flow<MessageChat> = messageFlow

    /**
     * Closes the channel's session, clears its slot and publishes the unsent list. The snapshot is
     * taken on the calling thread and the rest runs later in a coroutine. Example: pending holds
     * A(ch 1), B(ch 2) and C(ch 1); setPageSize(1) snapshots A and C; if sendLoop takes A before
     * the coroutine runs, only C moves to messageList.
     */
    override fun setPageSize(channelId: Int) {
        // Only the messages queued before this call count as unsent: applyFilter queues its message
        // right after it, for the connection that selectTab opens.
        val queued = synchronized(lock) { pendingMessages.filter { it.channelId == channelId } }
        coroutineScope.launch {
            // An empty or already cleared slot gives null, so the close is skipped.
            activeSockets.get(channelId)?.close(CloseReason(CloseReason.Codes.NORMAL, "Close by client"))
            activeSockets.put(channelId, null)
            synchronized(lock) {
                // Those still queued (not sent meanwhile) move to the unsent list.
                queued.filter { it in pendingMessages }.forEach { entry ->
                    pendingMessages.remove(entry)
                    messageList.add(entry)
                }
            }
            // The copy is taken under the lock so the emit, which may suspend, works on a stable
            // list outside it.
            val messages = synchronized(lock) { messageList.toList() }
            Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> Closing -> $messages")
            // Emits even when nothing moved. With no replay and no buffer, emit waits for the
            // current collectors and the list is dropped when none are collecting.
            socketListFlow.emit(messages)
        }
    }

    /**
     * The session lives inside the webSocket block: it ends when sendLoop returns, after which the
     * reader is stopped and the channel's unsent messages are published.
     */
    override fun selectTab(channelId: Int) {
        val currentActive = activeSockets.get(channelId)
        if (currentActive?.isActive == true) return
        coroutineScope.launch {
            Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> Lifecycle -> Opening")
            try {
                with(httpClient) {
                    // For example, channel 7 connects to /channel/7 on apiConfig.webSocketHost.
                    webSocket(method = HttpMethod.Get, host = apiConfig.webSocketHost, path = "/channel/$channelId") {
                        Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> Lifecycle -> Opened")
                        // Once stored, applyFilter and selectTab see this channel as active and do
                        // not open a second session.
                        activeSockets.put(channelId, this@webSocket)
                        val receiver = launch {
                            receiveLoop(this@webSocket, channelId)
                        }
                        val dispatcher = launch {
                            sendLoop(this@webSocket, channelId)
                        }
                        // Only the end of sendLoop ends the session. The reader is then cancelled
                        // and joined, and its CancellationException check makes it return quietly.
                        dispatcher.join()
                        receiver.cancelAndJoin()
                        Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> Lifecycle -> Coroutine cancel and joined")
                        setPageSize(channelId)
                    }
                }
            } catch (e: Exception) {
                // Carries the channel id out of the launch to SocketExceptionHandler, which then
                // closes the channel and reports its queue.
                throw SocketStartFailedException(channelId, e)
            }
        }
    }

    override fun applyFilter(params: MessageConfigs.PendingPostParams) {
        val channelId = params.messagePending.channelId
        val currentSocket = activeSockets.get(channelId)
        // With an active session, queuing is enough: that channel's sendLoop picks the message up
        // on one of its next 32 ms ticks.
        if (currentSocket?.isActive == true) {
            Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> Init -> Found active")
            enqueueMessage(params.messagePending)
            return
        }
        Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> Init -> Not active socket")
        // The message is queued before selectTab launches the new connection, so it waits in
        // pendingMessages until sendLoop for this channel picks it up, or a refused connection
        // moves it to the unsent list.
        try {
            // setPageSize snapshots the queue before the new message is added, so this message is
            // not moved to the unsent list by this close.
            setPageSize(channelId)
            enqueueMessage(params.messagePending)
            selectTab(channelId)
        } catch (e: Exception) {
            // Failures here are only logged, and the message may remain in pendingMessages.
            Logger.error("Repository -> MessageChat -> Socket[channelId:$channelId] -> Failed to init -> $e")
        }
    }

    /**
     * Decodes one chat message with the shared Json settings; malformed input makes
     * decodeFromString throw.
     */
    override fun findByName(json: String): MessageChat? {
        return jsonLazy.decodeFromString(MessageChatSerial.serializer(), json).toDomain()
    }

    override suspend fun refreshItems(
        queries: Map<String, Any?>
    ): InfoList {
        return httpClient
            .prepareGet {
                url(BodyUrlConfigurer("/messages", queries))
            }
            .execute()
            .body<InfoListSerial<MessageChatSerial>>()
            .toInfoList("") { toDomain() }
    }

    /**
     * Returns the mutable flow itself, so callers can also emit into it.
     */
    override fun observeStatus(): MutableSharedFlow<List<MessagePending>> = socketListFlow

    /**
     * Example: if a message with frontId 5 was listed as unsent after a failed session, posting it
     * again queues it and removes it from messageList, and the shorter list is emitted.
     */
    private fun enqueueMessage(message: MessagePending) {
        Logger.info("Repository -> MessageChat -> Socket[channelId:${message.channelId}] -> post -> lock acquiring for ${message.message}")
        synchronized(lock) {
            Logger.info("Repository -> MessageChat -> Socket[channelId:${message.channelId}] -> post -> lock successful for ${message.message}")
            pendingMessages.add(message)
        }
        coroutineScope.launch {
            // A message queued again under the same frontId is no longer listed as unsent; nothing
            // is emitted when no such entry exists.
            // Under the lock, as setPageSize's move: a copy taken while the other thread changed the
            // deque could hold a null slot.
            synchronized(lock) {
                messageList.find { it.frontId == message.frontId }?.let { entry ->
                    messageList.remove(entry)
                    messageList.toList()
                }
            }?.let { socketListFlow.emit(it) }
        }
    }

    /**
     * Each 32 ms tick sends at most one message for this channel, so ten queued messages take at
     * least about 320 ms. trySend never suspends on a full outgoing channel.
     */
    private suspend fun sendLoop(webSocketSession: DefaultClientWebSocketSession, channelId: Int) {
        try {
            while (true) {
                delay(32)
                // A closed outgoing channel ends the loop normally, which lets selectTab finish
                // the session.
                if (webSocketSession.outgoing.isClosedForSend) {
                    Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> send -> channel closed")
                    return
                }
                val message = synchronized(lock) {
                    pendingMessages.find { it.channelId == channelId }
                        ?.also { message ->
                            Logger.info("Repository -> MessageChat -> Socket[channelId:${message.channelId}] -> state -> $pendingMessages")

                            pendingMessages.remove(message)
                        }
                }
                if (message != null) {
                    Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> send -> outputting message:$message")
                    // The frame's frontId field is filled from message.id.
                    val serial = FrameSendMessageSerial(
                        message = message.message,
                        frontId = message.id,
                    )
                    val encoded = jsonLazy.encodeToString(FrameSendMessageSerial.serializer(), serial)
                    if (webSocketSession.outgoing.trySend(Frame.Text(encoded)).isFailure) {
                        // Not sent: back to the head of the queue, retried next tick or reported unsent on close.
                        synchronized(lock) { pendingMessages.addFirst(message) }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.exception(e)
            Logger.error("Repository -> MessageChat -> Socket[channelId:$channelId] -> send exception -> closing $e")
            // After this returns, selectTab's join completes and selectTab runs its own
            // setPageSize as well.
            setPageSize(channelId)
        }
    }

    private suspend fun receiveLoop(webSocketSession: DefaultClientWebSocketSession, channelId: Int) {
        try {
            // When the server closes incoming, the loop ends without calling setPageSize, and the
            // session stays open until sendLoop stops.
            for (event in webSocketSession.incoming) {
                when (event) {
                    is Frame.Text -> {
                        val serialized = event.readText()
                        when (val action = jsonLazy.decodeFromString<FrameReceivedSerial>(serialized)) {
                            is FrameReceivedMessageSerial -> {
                                Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> receive -> incoming Frame.Text -> message:${action.content}")
                                val domain = action.content.toDomain()
                                // Emitting and storing run in their own coroutine, so a slow
                                // collector or DAO call does not hold up frame reading.
                                coroutineScope.launch {
                                    incomingFlow.emit(domain)
                                    // Records the message id in its channel's table, then upserts
                                    // the message itself.
                                    daoProvider.addEntry(Channel.channelMessagesTable(domain.channelId), domain.id.toString(), true)
                                    daoProvider.upsert(domain, MessageChatExpand())
                                }
                            }

                            is FrameReceivedReadSerial -> {
                                Logger.info("Repository -> MessageChat -> Socket[channelId:$channelId] -> receive -> incoming Frame.Text -> reading:${action.messageId}")
                                coroutineScope.launch {
                                    // Read frames for messages that are not stored locally are
                                    // dropped without an emit.
                                    val domain = daoProvider.messageChat.findById(action.messageId) ?: return@launch
                                    val updated = domain.copy(isRead = true)
                                    daoProvider.messageChat.save(updated)
                                    incomingFlow.emit(updated)
                                }
                            }

                            is FrameReceivedErrorSerial -> {
                                Logger.error("Repository -> MessageChat -> Socket[channelId:$channelId] -> receive -> incoming Frame.Text -> error:${action.content}")
                            }

                            is FrameReceivedUnknownSerial -> {
                                Logger.error("Repository -> MessageChat -> Socket[channelId:$channelId] -> receive -> incoming Frame.Text -> unknowing:$action")
                            }
                        }
                    }

                    is Frame.Binary, is Frame.Close, is Frame.Ping, is Frame.Pong -> {
                        Logger.warn("Repository -> MessageChat -> Socket[channelId:$channelId] -> receive -> incoming Frame -> $event")
                    }

                    else -> {
                        Logger.warn("Repository -> MessageChat -> Socket[channelId:$channelId] -> receive -> incoming Unknown -> $event")
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation here comes from selectTab's cancelAndJoin after sendLoop has ended, so
            // no second close is needed.
            if (e is CancellationException) return
            Logger.error("Repository -> MessageChat -> Socket[channelId:$channelId] -> receive exception -> closing $e")
            Logger.exception(e)
            setPageSize(channelId)
        }
    }

    /**
     * With no replay, messages emitted while no one collects are not seen by observers, though
     * they are still stored.
     */
    private val incomingFlow = MutableSharedFlow<MessageChat>(replay = 0)
    private val socketListFlow = MutableSharedFlow<List<MessagePending>>()
    private val messageFlow: Flow<MessageChat> = incomingFlow

    /**
     * For start failures, runs setPageSize for that channel, so a message queued by applyFilter
     * ends up in the unsent list; any other exception is only logged.
     */
    private inner class SocketExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.debug("Repository -> MessageChat -> Error $exception")
            if (exception is SocketStartFailedException) {
                setPageSize(exception.channelId)
            }
            Logger.exception(exception)
        }
    }
}
