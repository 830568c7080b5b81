package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.data.config.ChannelConfig
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.ui.DataStore
import app.fetch.DataResource
import fetch.ResourceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Channel
import app.model.MessagePending
import app.channel.details.ChannelDetailsFactory
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.data.config.ChannelConfig
import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.filterAllExceptNull
import com.braredor.kmm.util.toCommon
import com.braredor.kmm.util.withLatestFrom
import content.ContentLoadFactory
import app.wording8.EmptyStateFactory
import app.wording8.ErrorStateFactory
import app.wording8.ListStateFactory
import app.chat.messages.DayDetailsFactory
import item.ItemErrorFactory
import item.ItemLoadFactory
import app.chat.messages.MessageItemsFactory
import item.UnreadFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import app.model.Message
import app.model.Role
import app.model.User
import resource.Success
import feature.channel.ChannelFactory
import viewmodel.ScopedViewModel

class ChannelDetailsViewModel(
    private val globalItemUseCase: ConfigCoordinator,
    private val globalListUseCase: SyncCoordinator,
    private val userBasicManager: UserBasicManager,
    private val deviceBasicManager: DeviceBasicManager,
    userRoleManager: UserRoleManager,
    userClient: UserClient,
    channelRepository: ChannelRepository,
    private val messagePendingRepository: PendingMessageRepository2,
    private val messageChatRepository: ChatMessageRepository,
    topbarFactory: ChannelDetailsFactory,
    contentLoadFactory: ContentLoadFactory,
    contentListFactory: ListStateFactory,
    contentEmptyFactory: EmptyStateFactory,
    contentErrorFactory: ErrorStateFactory,
    private val sendMessageFactory: ChannelFactory,
    unreadFactory: UnreadFactory,
    dayFactory: DayDetailsFactory,
    packMessageFactory: MessageItemsFactory,
    itemLoadFactory: ItemLoadFactory,
    itemErrorFactory: ItemErrorFactory
) : ScopedViewModel() {

    // Maps each channel resource to its UI state.
    class ChannelUiFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class ChannelUiCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value that is not a DataResource throws ClassCastException here and ends the
                // collection.
                value as DataResource
                collector.emit(
                    DataStore(
                        value.data,
                        ResourceStatus.from(value.status),
                        value.error()?.type,
                        value.request,
                    ),
                )
            }
        }

        /**
         * Each collection wraps a new collector around the upstream, so every collector starts its
         * own upstream collection.
         */
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ChannelUiCollector(collector))
        }
    }

    // Maps each resource to a UI state holding the pending message built from its request.
    class ChannelItemFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class ChannelItemCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as DataResource
                collector.emit(
                    DataStore(
                        MessagePending.create(
                            (value.request as ChannelConfig.ChannelConfigInfo).pendingId,
                        ),
                        ResourceStatus.from(value.status),
                        value.error()?.type,
                        value.request,
                    ),
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ChannelItemCollector(collector))
        }
    }

    // Emits the channel's unread message count, zero when unknown.
    class CountFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class CountCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null unread count is emitted as 0, so collectors always receive a number.
                collector.emit((value as Channel).nbUnreadMessages ?: 0)
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(CountCollector(collector))
        }
    }

    // Keeps only the pending messages of the selected channel.
    class ChannelListFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {

        class ChannelListCollector(
            private val collector: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(
                    (value as List<MessagePending>).filter {
                        // The filter reads viewModel.unreadCount.value again for every list, so a
                        // change to that value applies from the next emitted list on, not to lists
                        // already sent.
                        it.channelId == viewModel.unreadCount.value
                    },
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ChannelListCollector(collector, viewModel))
        }
    }

    // Emits the resource data, skipping resources without data.
    class NonNullFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class NonNullCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as DataResource
                // A resource with null data emits nothing, so downstream never sees null.
                value.data?.let { collector.emit(it) }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(NonNullCollector(collector))
        }
    }

    class MatchingChannelFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MatchingChannelCollector(collector, viewModel))
        }
    }

    // Forwards only resources whose request targets the selected channel.
    class MatchingValueFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {

        class MatchingValueCollector(
            private val collector: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as DataResource
                // The request must be a MessageConfigs.GetParams; the resource passes through
                // unchanged only when its channelId equals the current
                // viewModel.unreadCount.value.
                if ((value.request as MessageConfigs.GetParams).channelId == viewModel.unreadCount.value) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MatchingValueCollector(collector, viewModel))
        }
    }

    // Forwards only resources that are not active.
    class UnsubscribedFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class UnsubscribedCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val vr = value as DataResource
                if (!DataResource.isActive(vr)) {
                    // The original object is forwarded, not a copy.
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(UnsubscribedCollector(collector))
        }
    }

    private class TopbarLambda(
        private val topbarFactory: ChannelDetailsFactory,
    ) {
        /**
         * The top bar is built from the channel plus the current user and role taken from the
         * model.
         */
        suspend operator fun invoke(channel: Channel, model: ModelFromUseCase) =
            topbarFactory.createDetails(
                channel,
                model.currentUser,
                model.currentRole,
            )
    }

    private val topbarState = MutableStateFlow<ChannelTopbar?>(null)

    private val contentState = MutableStateFlow<ChannelContent>(contentLoadFactory.createState())
    private val sendMessageState = MutableStateFlow(sendMessageFactory.createChannel())
    private val selectedMessageState = MutableStateFlow<Message?>(null)

    private val channelId = MutableStateFlow<Int?>(null)
    private val loadingState = MutableStateFlow(false)

    private val eventFlow = MutableSharedFlow<Any>(0)

    private val config = AppConfig2.get()
    private val messageConfig = ChannelConfig.get()

    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?,
        val channel: Channel?,
        val nbUnreadMessages: Int
    )

    init {
        val sending = messagePendingRepository.sendingFlow()
            .map { list -> list.filter { it.channelId == channelId.value } }
            .filterAllExceptNull()
            .onStart { emit(emptyList()) }

        val failedMessages = messagePendingRepository.failedMessagesFlow()
            .filter { it.channelId == channelId.value }
            .map { it.message }
            .shareIn(scope, SharingStarted.Eagerly)

        val pending = messagePendingRepository.pendingMessagesFlow()
            .map { it.message }

        val events = ItemStateProxy(
            flowOf(messageConfig),
            sending,
            failedMessages,
            flowOf<DataStore2>(),
            pending,
            scope,
            MessagePending.empty(),
            "",
        ).eventFlow

        val messages = messageChatRepository.messagesFlow()
            .filter { it.channelId == channelId.value }
            .scan(emptyList<Message>()) { messages, message -> messages + message }

        val unread = messageChatRepository.unreadCountFlow()
            .map { it[channelId.value] }
            .onStart { emit(null) }
            .distinctUntilChanged()

        // Results of both channel sources for the current query.
        val channelResults = merge(
            channelRepository.channelFlow()
                .filter { it.query == config }
                .map { it.result },
            channelRepository.channelUpdatesFlow()
                .filter { it.query == config }
                .map { it.result },
        )

        val typing = messageChatRepository.typingFlow()
            .map { it[channelId.value] }
            .filterAllExceptNull()

        val channel = channelResults
            .map { it.data }
            .distinctUntilChanged()
            .onStart { emit(null) }

        val nbUnreadMessages = channelResults
            .filterIsInstance<Success>()
            .mapNotNull { it.data }
            .map { it.nbUnreadMessages }
            .take(1)
            .onStart { emit(0) }

        val model = combine(
            userRoleManager.roleStateFlow(),
            userClient.dataFlow(),
            channel,
            nbUnreadMessages,
        ) { role, user, channel, nbUnread ->
            ModelFromUseCase(role, user, channel, nbUnread)
        }

        val failedItems = failedMessages
            .onEach { }
            .map { it.toMessage() }
            .scan(emptyList<Message>()) { failed, message -> failed + message }

        combine(
            typing,
            combine(messages, events, unread) { messages, state, unread -> Triple(messages, state, unread) },
            loadingState,
            failedItems,
            model.toCommon(),
        ) { typing, (messages, state, unread), loading, failed, model ->
            val channel = model.channel
            when {
                channel == null -> contentLoadFactory.createState()
                state.isError -> contentErrorFactory.create(state)
                messages.isEmpty() && failed.isEmpty() -> contentEmptyFactory.create(channel)
                else -> contentListFactory.create(
                    items = dayFactory.create(
                        packMessageFactory.create((messages + failed).sortedWith(ItemComparator()), model.currentUser)
                    ),
                    header = if (loading) itemLoadFactory.create() else if (state.isError) itemErrorFactory.create() else null,
                    typing = typing,
                    nbUnreadMessages = unread,
                )
            }
        }.onEach {
            contentState.value = it
        }.launchIn(scope)

        combine(channel, model) { channel, model ->
            topbarFactory.create(channel, model.currentRole, model.currentUser)
        }.distinctUntilChanged().onEach {
            topbarState.value = it
        }.launchIn(scope)

        channelResults.filterIsInstance<Success>().onEach {
            loadingState.value = false
        }.launchIn(scope)

        channelResults.mapNotNull { it.data }.take(1).onEach {
            channelId.value = it.id
        }.launchIn(scope)

        // Mark the channel as read once its id is known.
        channelId.filterNotNull().distinctUntilChanged().onEach { id ->
            val userId = userBasicManager.userId ?: return@onEach
            globalListUseCase.update(MessageConfigs.ChannelMessages(id))
            messagePendingRepository.update(ChannelConfig.ReadParams(id, userId))
            messageChatRepository.markChannelRead(id)
        }.launchIn(scope)

        merge(
            eventFlow.withLatestFrom(events) { _, state -> state.pending }.filterNotNull(),
            failedMessages.map { it.pending },
        ).onEach {
            messageChatRepository.send(MessageConfigs.Send(it))
        }.launchIn(scope)

        messageChatRepository.messagesFlow().map { ChannelConfig.DeleteParams(it) }.onEach {
            messagePendingRepository.delete(it)
        }.launchIn(scope)
    }

    override fun cancelScope() {
        super.cancelScope()
        channelId.value?.let(messageChatRepository::closeChannel)
    }
}
