/*
 * Drives a channel details screen. The init block builds flows from the channel, chat and
 * pending-message repositories, keeps only items whose channel id matches channelIdState, and
 * folds them into three state flows: the topbar, the message list content and the send box.
 * ChannelActions carries the screen's inputs as shared flows. bind() wires those inputs to
 * refreshes, message sending, retries and paging, then returns the three state flows. bind() must
 * run for anything to load, because it publishes the road and, for a channel road, sets
 * channelIdState, which in turn starts the message refreshes; until the id is known, the
 * id-filtered streams drop their values.
 */
package com.braredor

import app.channel.details.ChannelDetailsFactory
import app.dialog7.DialogAction
import app.fetch.DataResource
import app.fetch.DataResource2
import app.model.Channel
import app.model.MessagePending
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.data.config.ChannelConfig
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigCoordinator
import app.expand.FrontSourceExpand
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.feature.channel.details.ChannelTopbar
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.feature.channel.details.DetailsItem
import com.braredor.kmm.feature.channel.details.SendMessageModel
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2
import com.braredor.kmm.ui.DataStore
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.replaceCurrentSelection
import com.braredor.kmm.util.withLatestFrom
import app.wording8.StateFactory
import app.wording8.EmptyStateFactory
import app.wording8.ErrorStateFactory
import app.wording8.ListStateFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.chat.messages.ContextService
import app.chat.messages.DayDetailsFactory
import app.chat.messages.ChatItemFactory
import app.chat.messages.ChatStateFactory
import app.chat.messages.MessageItemsFactory
import app.model.Role
import app.model.User
import feature.channel.ChannelFactory
import viewmodel.ScopedViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.MessageChat

/**
 * Constructor parameters kept as properties are the ones used after init, by bind(), onCleared()
 * or the nested flow classes. The rest are read only while init and the field initializers build
 * the flows.
 */
class ChannelDetailsViewModel(
    private val globalItemUseCase: ConfigCoordinator,
    private val globalListUseCase: SyncCoordinator,
    internal val userBasicManager: UserBasicManager,
    private val deviceBasicManager: DeviceBasicManager,
    userRoleManager: UserRoleManager,
    userClient: UserClient,
    channelRepository: ChannelRepository,
    private val messagePendingRepository: PendingMessageRepository2,
    private val messageChatRepository: ChatMessageRepository,
    topbarFactory: ChannelDetailsFactory,
    contentLoadFactory: StateFactory,
    contentListFactory: ListStateFactory,
    contentEmptyFactory: EmptyStateFactory,
    contentErrorFactory: ErrorStateFactory,
    private val sendMessageFactory: ChannelFactory,
    unreadFactory: ContextService,
    dayFactory: DayDetailsFactory,
    packMessageFactory: MessageItemsFactory,
    itemLoadFactory: ChatStateFactory,
    itemErrorFactory: ChatItemFactory,
) : ScopedViewModel() {
    /**
     * Forwards a resource only when the channel id of its GetChannelParams equals the channelId of
     * topbarState's value read as a ChannelDetailsChannel. When that read gives null, the
     * request's id is compared against null.
     */
    class FilterByRoleFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            // Each collect wraps the downstream collector, so the filter reads the view model's
            // state at the moment each value arrives, not when the flow is built.
            upstream.collect(FilterByRoleFlow.FilterByRoleCollector(collector, viewModel))
        }
        class FilterByRoleCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Every upstream value must be a DataResource2 whose request is GetChannelParams.
                // Anything else makes the casts throw and ends the collection.
                val resource = value as DataResource2
                val details = (viewModel.topbarState.value as? DialogAction.ChannelDetailsDialog.ChannelDetailsChannel)
                val current = (resource.request as AppConfig2.GetChannelParams).channelId == details?.channelId
                if (current) downstream.emit(value)
            }
        }
    }

    /**
     * Forwards a resource only when the value of its PostChannelParams contains the view model's
     * sessionState. A null value counts as no match, because null == true is false.
     */
    class FilterByFlagFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterByFlagFlow.FilterByFlagCollector(collector, viewModel))
        }
        class FilterByFlagCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resource = value as DataResource2
                val request = (resource.request as AppConfig2.PostChannelParams).takeIf {
                    it.value?.contains(viewModel.sessionState) == true
                }
                if (request != null) downstream.emit(value)
            }
        }
    }

    /**
     * Same gate as FilterByRoleFlow, but it compares the applicationId of a PostChannelParams
     * request with the topbar value read as a ChannelDetailsApplication.
     */
    class FilterByTypeFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterByTypeFlow.FilterByTypeCollector(collector, viewModel))
        }
        class FilterByTypeCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resource = value as DataResource2
                val details =
                    (viewModel.topbarState.value as? DialogAction.ChannelDetailsDialog.ChannelDetailsApplication)
                val current = (resource.request as AppConfig2.PostChannelParams).applicationId == details?.applicationId
                if (current) downstream.emit(value)
            }
        }
    }

    /**
     * Forwards a resource only when the channel id of its MessageConfigs.GetParams equals
     * channelIdState, which is read again for each value.
     */
    class FilterByIdFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterByIdFlow.FilterByIdCollector(collector, viewModel))
        }
        class FilterByIdCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resource = value as DataResource2
                val request = (resource.request as MessageConfigs.GetParams).channelId == viewModel.channelIdState.value
                if (request) downstream.emit(value)
            }
        }
    }

    /**
     * Unlike the other filters, this one never drops an emission. It narrows each list, so a list
     * with no entries for the current channel still goes downstream as an empty list.
     */
    class FilterListByIdFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterListByIdFlow.FilterListByIdCollector(collector, viewModel))
        }
        class FilterListByIdCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val pendingMessages = value as List<MessagePending>
                // Keeps only the pending messages of the current channel
                val list = pendingMessages.filter { it.channelId == viewModel.channelIdState.value }
                downstream.emit(list)
            }
        }
    }

    /**
     * Drops resources whose status is LOADING, so SUCCESS, ERROR and any other status pass through
     * unchanged.
     */
    class FilterActiveFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterActiveFlow.FilterActiveCollector(collector))
        }
        class FilterActiveCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resource = value as DataResource2
                // Passes on only the resources the predicate rejects
                val active = resource.status != DataResource.Status.LOADING
                if (active) downstream.emit(value)
            }
        }
    }

    /**
     * Turns each resource whose request is a ChannelConfigInfo into a DataStore2. The DataStore2
     * holds an empty MessagePending for that info's messagePendingId, the error type (null when
     * there is no error) and the request itself.
     */
    class MapToUiModelFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MapToUiModelFlow.MapToUiModelCollector(collector))
        }
        class MapToUiModelCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val model = value as DataResource2
                val input = model.request as ChannelConfig.ChannelConfigInfo
                downstream.emit(
                    DataStore2(
                        MessagePending.createEmpty(input.messagePendingId),
                        when (model.status) {
                            // SUCCESS maps to SuccessStatus and ERROR maps to ErrorStatus. Every
                            // other status, LOADING included, becomes LoadingStatus.
                            DataResource.Status.SUCCESS -> DataStatus.SuccessStatus
                            DataResource.Status.ERROR -> DataStatus.ErrorStatus
                            else -> DataStatus.LoadingStatus
                        },
                        model.error?.type,
                        model.request,
                    )
                )
            }
        }
    }

    /**
     * Callable form of the topbar mapping. It takes a non-null channel and the combined model and
     * asks the factory for details, using the model's current user and role.
     */
    class TopbarStateMapper(
        private val topbarFactory: ChannelDetailsFactory,
    ) : suspend (Channel, ModelFromUseCase) -> Any {
        override suspend fun invoke(
            channel: Channel,
            model: ModelFromUseCase,
        ): Any {
            return topbarFactory.createDetails(
                channel, model.currentUser, model.currentRole
            )
        }
    }

    /**
     * What bind() returns to the screen: views of the view model's content, topbar and send-box
     * state. The object built in bind() exposes the same MutableStateFlow instances, so values
     * read through it are always the live ones.
     */
    interface ChannelDetailsState {
        val contentState: StateFlow<InfoState>
        val detailsState: Flow<ChannelTopbar?>
        val channelDetailsState: StateFlow<SendMessageModel>
    }

    /**
     * Holds one screen's inputs and its road. Each emit method launches on the actions' own scope,
     * whose SupervisorJob keeps one failed child from cancelling the others, so callers return at
     * once.
     */
    class ChannelActions(val road: DialogAction.ChannelDetailsDialog) : BackAction,
        DismissAction {

        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        override val events2: MutableSharedFlow<Unit> = MutableSharedFlow()
        override val events3: MutableSharedFlow<Unit> = MutableSharedFlow()
        /**
         * loadMore and retry are public MutableSharedFlows beside their read-only views, so other
         * code may emit into them directly. With no replay and no buffer, such an emit suspends
         * until every current subscriber has received the value, and with no subscriber the value
         * is dropped.
         */
        val loadMore: MutableSharedFlow<Unit> = MutableSharedFlow()
        val loadMoreFlow: Flow<Unit> = loadMore
        val retry: MutableSharedFlow<Unit> = MutableSharedFlow()
        val retryFlow: Flow<Unit> = retry

        private val messageInput = MutableSharedFlow<String>()
        val messageFlow: Flow<String> = messageInput

        private val frontIdInput = MutableSharedFlow<String>()
        val frontIdFlow: Flow<String> = frontIdInput

        private val refreshInput = MutableSharedFlow<Unit>()
        val refreshFlow: Flow<Unit> = refreshInput

        // The screen's pull to refresh retries the load; reaching the list's end loads the next page.
        fun onAppear() {
            // Feeds retryFlow, which bind() turns into a new channel request unless one is already
            // loading.
            scope.launch {
                retry.emit(Unit)
            }
        }

        fun onDisappear() {
            scope.launch {
                // Feeds loadMoreFlow, which bind() turns into the next page request built from the
                // current list content.
                loadMore.emit(Unit)
            }
        }

        /**
         * Emits run in scope so callers never suspend. These flows have no replay, so a
         * value emitted before bind() collects it is lost.
         */
        fun emitFrontId(frontId: String) {
            scope.launch {
                // bind() forwards front ids to the view model's own refreshFlow, where the
                // matching pending item is posted again.
                frontIdInput.emit(frontId)
            }
        }

        fun emitRefresh() {
            scope.launch {
                // Ends up in bind()'s refreshFlow handler, which sends the current send-box text
                // as a new pending message.
                refreshInput.emit(Unit)
            }
        }

        fun emitMessage(newMessage: String) {
            scope.launch {
                // Only updates the send-box text. Nothing is sent until emitRefresh() is called.
                messageInput.emit(newMessage)
            }
        }
    }

    /**
     * Snapshot combined from the role, user, channel and unread-count flows. nbUnreadMessages
     * starts at 0 and then holds the count of the first loaded channel.
     */
    data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?,
        val channel: Channel?,
        val nbUnreadMessages: Int,
    )

    /**
     * Stays null until channelFlow and modelFlow have both emitted and the factory's topbar result
     * is stored.
     */
    private val topbarState = MutableStateFlow<ChannelTopbar?>(null)
    /**
     * Starts in the factory's loading state. init replaces it with each result of the content
     * combine.
     */
    private val contentState: MutableStateFlow<InfoState> = MutableStateFlow(
        contentLoadFactory.createState()
    )
    /**
     * Holds the send box. bind() resets it to a fresh factory value before saving each sent
     * message.
     */
    private val channelDetailsState: MutableStateFlow<SendMessageModel> = MutableStateFlow(
        sendMessageFactory.createChannel()
    )
    /**
     * Set by bind() from the actions' road. channelResultFlow reads it for each value to choose
     * between its two sources, so before bind() runs, both sources are dropped.
     */
    private val roadState = MutableStateFlow<DialogAction.ChannelDetailsDialog?>(null)
    /**
     * Stays null until the channel id is known: from bind() for ChannelDetailsChannel, from the first
     * channel result for ChannelDetailsApplication.
     */
    internal val channelIdState: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * True while a channel request started by a retry is in flight. It blocks further retries, is
     * passed to the content builder, and is cleared by any finished channel result or any pending
     * message event.
     */
    internal val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Carries front ids from bind(). The merge in init looks each one up among the latest pending
     * items and posts the match again.
     */
    private val refreshFlow = MutableSharedFlow<String>()
    private val contentBuilder = ChannelContentBuilder(
        itemLoadFactory, itemErrorFactory, contentErrorFactory, contentLoadFactory,
        contentEmptyFactory, contentListFactory, dayFactory, packMessageFactory,
    )
    /**
     * Read by FilterByFlagFlow when matching PostChannelParams values.
     */
    internal val sessionState: FrontSourceExpand = AppConfig2.get()
    /**
     * Fixed expand given to ItemStateProxy as its first input.
     */
    private val pendingFilter: FrontSourceExpand = ChannelConfig.defaultGetAllExpand

    init {
        // Sending results of the current channel only. The empty list emitted at start gives the
        // proxy and the content combine a first value before anything is sent.
        val sendingItemsFlow = (messagePendingRepository.sendingFlow as Flow<DataResource2>)
            .filter { (it.request as ChannelConfig.GetAllFromChannelIdAndUserIdParam).channelId == channelIdState.value }
            .replaceCurrentSelection<MessagePending>()
            .onStart { emit(emptyList()) }

        /**
         * Shared eagerly because two chains collect it: sentFrontIdsFlow and the page fetch merge.
         * Only pending messages of the current channel pass.
         */
        val pendingMessagesFlow = (messagePendingRepository.pendingMessagesFlow as Flow<DataResource2?>)
            .mapNotNull { it?.data as? MessagePending }
            .filter { it.channelId == channelIdState.value }
            .shareIn(viewModelScope, SharingStarted.Eagerly)

        // Failed sends of the current channel, unwrapped the same way as pending ones. Resources
        // without a MessagePending payload are dropped by mapNotNull.
        val failedMessagesFlow = (messagePendingRepository.failedMessagesFlow as Flow<DataResource2?>)
            .mapNotNull { it?.data as? MessagePending }
            .filter { it.channelId == channelIdState.value }

        // Merges the sending, pending and failed streams into one item-state flow. The empty
        // flowOf() gives that slot no values, and the predicate accepts every pair. The resulting
        // eventFlow is both a content input and the lookup source for resends.
        val pendingItemsFlow = ItemStateProxy(
            flowOf(pendingFilter),
            sendingItemsFlow,
            pendingMessagesFlow,
            flowOf(),
            failedMessagesFlow,
            viewModelScope,
            { _, _ -> true },
            ""
        ).eventFlow

        // Messages of the current channel, accumulated over every delivery
        val messagesFlow = (messageChatRepository.messagesFlow as Flow<MessageChat>)
            .filter { it.channelId == channelIdState.value }
            .scan(emptyList<MessageChat>()) { loaded, message -> (listOf(message) + loaded).distinctBy { it.id } }

        /**
         * The socket's unsent messages of the current channel, which show as failed. The initial
         * empty list keeps the combine from waiting.
         */
        val unreadFlow = FilterListByIdFlow(messageChatRepository.unreadCountFlow as Flow<Any?>, this@ChannelDetailsViewModel)
            .map { unsent -> unsent as List<MessageChat> }
            .onStart { emit(emptyList()) }
            .distinctUntilChanged()

        /**
         * The source depends on the road. ChannelDetailsChannel takes channelsFlow results for the known id.
         * ChannelDetailsApplication takes unreadCountFlow results for any id until one is known, then only that id.
         */
        val channelResultFlow = merge(
            (channelRepository.channelsFlow as Flow<DataResource2>)
                .filter { roadState.value is DialogAction.ChannelDetailsDialog.ChannelDetailsChannel }
                .filter { (it.data as Channel?)?.id == channelIdState.value },
            (channelRepository.unreadCountFlow as Flow<DataResource2>)
                .filter { roadState.value is DialogAction.ChannelDetailsDialog.ChannelDetailsApplication }
                .filter { channelIdState.value == null || (it.data as Channel?)?.id == channelIdState.value }
        )

        /**
         * Shared eagerly, with the latest pages replayed: the repository's flow replays nothing, and the
         * pages that its fetch publishes may come before the content's combine below subscribes.
         */
        val typingFlow = (messageChatRepository.typingFlow as Flow<DataResource2>)
            .filter { (it.request as MessageConfigs.GetParams).channelId == channelIdState.value }
            .replaceCurrentSelection<MessageChat>()
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

        // Starts with null so the topbar and model combines can begin before any channel arrives.
        // distinctUntilChanged skips a channel equal to the previous one by Channel's equals.
        val channelFlow = channelResultFlow
            .map { it.data as Channel? }
            .distinctUntilChanged()
            .onStart { emit(null) }

        // Unread count of the channel as first loaded
        val unreadCountFlow = channelResultFlow
            .map { it.data }
            .filterIsInstance<Channel>()
            .map { it.nbUnreadMessages ?: 0 }
            .take(1)
            .onStart { emit(0) }

        // combine waits for one value from each source. channelFlow and unreadCountFlow start with
        // null and 0, so the model first appears once the role and user flows have emitted.
        // Example: a first channel result with nbUnreadMessages 5 gives 0 and then 5; later counts
        // are ignored because of take(1), and a null count gives 0.
        val modelFlow = combine(
            userRoleManager.roleStateFlow,
            userClient.dataFlow,
            channelFlow,
            unreadCountFlow
        ) { role, user, channel, nbUnreadMessages ->
            ModelFromUseCase(role, user, channel, nbUnreadMessages)
        }

        // Each pending message clears loadingState and appends its front id. For example, ids a
        // then b give [], [a], [a, b], and a repeated id is appended again. This chain runs only
        // while the content combine below collects it.
        val sentFrontIdsFlow = pendingMessagesFlow
            .onEach { loadingState.value = false }
            .map { it.frontId }
            .scan(emptyList<String>()) { frontIds, frontId -> frontIds + frontId }

        // Rebuilds the content on every change of any input. It emits nothing until typingFlow,
        // pendingItemsFlow and a model with a current user have each produced a value.
        // messagesFlow puts each new message first and keeps the first copy per id: with [m2, m1]
        // loaded, m3 gives [m3, m2, m1], and a repeated m2 then gives [m2, m3, m1].
        combine(
            typingFlow,
            combine(messagesFlow, pendingItemsFlow, unreadFlow) { messages, pendingItems, unread ->
                Triple(messages, pendingItems, unread)
            },
            loadingState,
            sentFrontIdsFlow,
            modelFlow.filter { it.currentUser != null }
        ) { typings, (messages, pendingItems, unread), loading, sentFrontIds, model ->
            // The content builder takes the saved pages, the delivered, pending and unsent messages and
            // the loading flag; the unread count is the one the channel was first loaded with.
            contentBuilder.combine(typings, Triple(messages, pendingItems, unread), loading, model)
        }
            .onEach { contentState.value = it }
            .launchIn(viewModelScope)

        // Topbar built from the latest channel and model. The first emission can carry a null
        // channel, and distinctUntilChanged stops equal rebuilt results from emitting again.
        combine(channelFlow, modelFlow) { channel, model ->
            topbarFactory.createDetails(channel, model.currentUser, model.currentRole)
        }
            .distinctUntilChanged()
            .onEach { topbarState.value = it }
            .launchIn(viewModelScope)

        // Any finished channel result, success or error, ends the loading started by a retry.
        channelResultFlow
            .filter { it.status != DataResource.Status.LOADING }
            .onEach { loadingState.value = false }
            .launchIn(viewModelScope)

        // The first result that carries a channel sets the id. For a channel road it already
        // equals the id bind() set, so the StateFlow keeps its value and no second message refresh
        // starts. For an application road, this is where the id comes from.
        channelResultFlow
            .mapNotNull { it.data as Channel? }
            .take(1)
            .onEach { channel -> channelIdState.value = channel.id }
            .launchIn(viewModelScope)

        // Loads the messages of each newly known channel and listens to it
        channelIdState
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { channelId ->
                val userId = userBasicManager.userId ?: return@onEach
                // Two refreshes per new channel id: the first message page, then the pending
                // messages for this user. With no user id, the whole step is skipped, and a user
                // id that appears later does not re-trigger it, because only a new channel id
                // does.
                globalListUseCase.refresh(MessageConfigs.GetParams(channelId))
                globalListUseCase.refresh(ChannelConfig.GetAllFromChannelIdAndUserIdParam(channelId, userId))
                messageChatRepository.setLastReadIndex(channelId)
            }
            .launchIn(viewModelScope)

        // Two sources of re-posts. Front ids from the screen are matched against the latest
        // pending items, and ids with no match are dropped. Every pending message of the current
        // channel is also posted as it arrives.
        merge(
            refreshFlow
                .withLatestFrom(pendingItemsFlow) { frontId, pendingItems -> (pendingItems.data?.data as List<MessagePending>?)?.find { it.frontId == frontId } }
                .filterNotNull(),
            pendingMessagesFlow
        )
            .onEach { pending -> messageChatRepository.updateMessage(MessageConfigs.PendingPostParams(pending)) }
            .launchIn(viewModelScope)

        // Drops pending messages once the chat has delivered them
        (messageChatRepository.messagesFlow as Flow<MessageChat>)
            .mapNotNull { message -> message.userId?.let { ChannelConfig.ChannelConfigInfo(message.channelId, it, message.frontId) } }
            .onEach { messagePendingRepository.deletePendingMessage(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Extension on ChannelActions so bind() reads the actions as this while reaching the view
     * model's state. Each call launches new collectors in viewModelScope that live until the view
     * model is cleared. The inputs are shared flows with no replay, so only emissions made after
     * these collectors start are seen.
     */
    fun ChannelActions.bind(): ChannelDetailsState {
        val input = this
        viewModelScope.launch {
            // roadState is set before the channel id, so channelResultFlow's road check already
            // passes when results for that id arrive.
            roadState.emit(input.road)
            val road = input.road
            if (road is DialogAction.ChannelDetailsDialog.ChannelDetailsApplication) {
                // An application road refreshes the list use case by application id, while a
                // channel road dispatches a single-channel request through the item use case.
                globalListUseCase.refresh(AppConfig2.PostChannelParams(road.applicationId))
            } else if (road is DialogAction.ChannelDetailsDialog.ChannelDetailsChannel) {
                globalItemUseCase.dispatch(AppConfig2.GetChannelParams(road.channelId))
                // ChannelDetailsApplication has no id yet; it gets one from the first channel result.
                channelIdState.emit(road.channelId)
            }
        }

        // Bridges the screen's front ids into the view model's refreshFlow, where init posts the
        // matching pending message again.
        input.frontIdFlow
            .onEach { this@ChannelDetailsViewModel.refreshFlow.emit(it) }
            .launchIn(viewModelScope)

        input.refreshFlow
            .onEach {
                // Send steps in order: ignore blank text such as spaces, which leaves the box
                // unchanged; wait for known channel and user ids; clear the send box; then save
                // the pending message.
                val text = channelDetailsState.value.sendMessageText
                if (text.isBlank()) return@onEach
                val channelId = channelIdState.value ?: return@onEach
                val userId = userBasicManager.userId ?: return@onEach
                // emit on a MutableStateFlow does not suspend, so the box is already cleared when
                // the save call starts.
                channelDetailsState.emit(sendMessageFactory.createChannel())
                messagePendingRepository.savePendingMessage(
                    ChannelConfig.PostParams(text, channelId, userId, deviceBasicManager.deviceId)
                )
            }
            .launchIn(viewModelScope)

        input.messageFlow
            .onEach { newMessage -> channelDetailsState.update { it.copy(sendMessageText = newMessage) } }
            .launchIn(viewModelScope)

        input.retryFlow
            .filter { !loadingState.value }
            .onEach {
                // Set before the request goes out, so a second retry emitted right after this one
                // is filtered out.
                loadingState.value = true
                val road = input.road
                if (road is DialogAction.ChannelDetailsDialog.ChannelDetailsApplication) {
                    globalListUseCase.refresh(AppConfig2.PostChannelParams(road.applicationId))
                } else if (road is DialogAction.ChannelDetailsDialog.ChannelDetailsChannel) {
                    globalItemUseCase.dispatch(AppConfig2.GetChannelParams(road.channelId))
                }
            }
            .launchIn(viewModelScope)

        // Next page: the retry item's query if present, else the one after the last message
        input.loadMoreFlow
            .withLatestFrom(contentState) { _, content ->
                val items = (content as? InfoState.ListState)?.items ?: return@withLatestFrom null
                // A stored request from an error item wins, so a failed page is fetched again
                // before paging further.
                val retryQuery = items.filterIsInstance<DetailsItem.ErrorItem>().lastOrNull()?.request
                // Builds a GetParams for each message's backMessageId with the current channel id
                // and keeps the last one. For example, ids 10 and 20 on channel 7 give
                // GetParams(7, 20). If channelIdState is null, every entry is null and lastOrNull
                // gives null.
                val lastMessageQuery = items
                    .mapNotNull { (it as? DetailsItem.MessageItem)?.backMessageId }
                    .map { messageId ->
                        channelIdState.value?.let { channelId -> MessageConfigs.GetParams(channelId, messageId) }
                    }
                    .lastOrNull()
                // The result is null when the content is not a list or holds neither kind of item,
                // and filterNotNull then drops that load-more event.
                retryQuery ?: lastMessageQuery
            }
            .filterNotNull()
            .onEach { globalListUseCase.refresh(it) }
            .launchIn(viewModelScope)

        // The returned state shares the view model's flows, so every bind() result shows the same
        // values.
        return object : ChannelDetailsState {
            override val detailsState: MutableStateFlow<ChannelTopbar?> =
                this@ChannelDetailsViewModel.topbarState
            override val contentState: MutableStateFlow<InfoState> =
                this@ChannelDetailsViewModel.contentState
            override val channelDetailsState: MutableStateFlow<SendMessageModel> =
                this@ChannelDetailsViewModel.channelDetailsState
        }
    }

    override fun onCleared() {
        super.onCleared()

        // On clear, the last known channel id is passed to setUnreadCount. If no id was ever set,
        // nothing is called.
        channelIdState.value?.let {
            messageChatRepository.setUnreadCount(it)
        }
    }

    /**
     * Forwards a post result only when its PostParams channel and user both match the current
     * channel id and the signed-in user, read again for each value.
     */
    class MatchingRoadFlow(
        private val upstream: Flow<DataResource2>,
        private val viewModel: ChannelDetailsViewModel
    ) : Flow<DataResource2> {
        override suspend fun collect(collector: FlowCollector<DataResource2>) {
            upstream.collect(MatchingRoadCollector(collector, viewModel))
        }

        // Forwards only pending posts of the current channel made by the current user.
        class MatchingRoadCollector(
            private val collector: FlowCollector<DataResource2>,
            private val viewModel: ChannelDetailsViewModel
        ) : FlowCollector<DataResource2> {
            override suspend fun emit(value: DataResource2) {
                val request = value.request as ChannelConfig.PostParams
                if (request.channelId == viewModel.channelIdState.value && request.userId == viewModel.userBasicManager.userId) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Passes on only messages of the current channel, comparing with channelIdState as each
     * message arrives.
     */
    class MatchingIdFlow(
        private val upstream: Flow<MessageChat>,
        private val viewModel: ChannelDetailsViewModel
    ) : Flow<MessageChat> {
        override suspend fun collect(collector: FlowCollector<MessageChat>) {
            upstream.collect(MatchingIdCollector(collector, viewModel))
        }

        class MatchingIdCollector(
            private val collector: FlowCollector<MessageChat>,
            private val viewModel: ChannelDetailsViewModel
        ) : FlowCollector<MessageChat> {
            override suspend fun emit(value: MessageChat) {
                if (value.channelId == viewModel.channelIdState.value) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Wraps each collection of upstream in a NotLoadingCollector and emits whatever that collector
     * passes on.
     */
    class ForwardingFlow2(
        private val upstream: Flow<DataResource?>
    ) : Flow<DataResource?> {
        override suspend fun collect(collector: FlowCollector<DataResource?>) {
            upstream.collect(NotLoadingCollector(collector))
        }
    }
}
