/*
 * Builds the channel list screen state from chat pages loaded for the current user, the extra
 * channels fetched by each sybebex's "more" row, and several message streams. Init wires these
 * sources once: the pages and messages are merged into header and channel rows, ordered by latest
 * message, with a load or error footer, and each result is written to contentState. bind then
 * turns the selected tab, reload and next-page events into refresh requests on the sync
 * coordinator. loadingState and contentState are shared between the two: a reload is dropped while
 * one is in flight, and a next-page request reads the rows last published.
 */
package com.braredor.kmm.feature.channel.list.presentation

import chatrepo.ConfigSource
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ChatRepositoryConfigs
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPAParams
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2 as DataPage
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.replaceCurrentSelection
import com.braredor.kmm.util.withLatestFrom
import emptystate2.EmptyStateFactory
import app.channel.wording.ErrorStateProvider
import app.channel.ChannelListItemFactory
import app.content.ContentLoadFactory
import channel.list3.ChannelListMapper
import app.item.error.ItemErrorFactory
import app.label.SybebexLabel
import app.item.load.ItemLoadFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.Babysitting
import app.model.Message
import app.model.Role
import app.model.User
import app.fetch.DataResource
import app.dialog7.DialogAction
import app.fetch.DataResource2
import app.model.Channel
import app.model.InfoList
import app.label2.TitleBase
import viewmodel.ScopedViewModel
import kotlin.math.max
import androidx.lifecycle.viewModelScope

/**
 * Only globalListUseCase and userBasicManager are kept as fields; every other dependency is used
 * once in init or in a property initializer.
 */
class ChannelListViewModel(
    private val globalListUseCase: SyncCoordinator,
    private val userBasicManager: UserBasicManager,
    userRoleManager: UserRoleManager,
    userClient: UserClient,
    chatRepository: ConfigSource,
    messagePendingRepository: PendingMessageRepository2,
    messageChatRepository: ChatMessageRepository,
    topbarFactory: TitleBase,
    contentLoadFactory: ContentLoadFactory,
    contentListFactory: ChannelListItemFactory,
    contentEmptyFactory: EmptyStateFactory,
    contentErrorFactory: ErrorStateProvider,
    itemSybebexFactory: ChannelListMapper,
    itemHeaderFactory: SybebexLabel,
    itemLoadFactory: ItemLoadFactory,
    itemErrorFactory: ItemErrorFactory,
) : ScopedViewModel() {

    /**
     * Handed back by bind; both flows are the view model's own state, so every bind call exposes
     * the same values.
     */
    interface ViewState {
        val contentFlow: StateFlow<PageState>
        val topbarFlow: StateFlow<Topbar>
    }

    /**
     * Carries the chosen tab and two event streams; the view model reads only road, nextPageFlow
     * and reloadFlow.
     */
    class RoadSelectionAction(val road: DialogAction.Tab.ChatTab) : DismissAction, BackAction {
        /**
         * The scope has its own SupervisorJob and is not tied to viewModelScope.
         */
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        override val events3 = MutableSharedFlow<Unit>()
        /**
         * nextPageFlow and reloadFlow are read-only views of events3 and events2.
         */
        val nextPageFlow: Flow<Unit> = events3
        override val events2 = MutableSharedFlow<Unit>()
        val reloadFlow: Flow<Unit> = events2

        // The end of the list or an error row asks for the next page.
        fun dispatchSelect() = emitDismiss()

        // Pull-to-refresh and the error retry reload from the first page.
        fun dispatchRetry() = emitBack()
    }

    /**
     * Starts at the topbar factory's single value; nothing in this class changes it later.
     */
    private val topbarState = MutableStateFlow(topbarFactory.create())
    /**
     * Starts in the loading state until the combined pipeline in init first emits.
     */
    private val contentState = MutableStateFlow<PageState>(contentLoadFactory.create())
    /**
     * Null until bind emits a tab; the refresh collector below also runs for this initial null.
     */
    private val selectedRoad = MutableStateFlow<DialogAction.Tab.ChatTab?>(null)
    /**
     * True while a user-triggered reload waits for its response; it gates further reloads in bind.
     */
    private val loadingState = MutableStateFlow(false)
    private val defaultExpand = ChatRepositoryConfigs.sybebexChatConfig
    /**
     * One entry per loaded chat page; the second element of each pair is the page itself, first
     * entry first.
     */
    private val pages: StateFlow<List<Pair<Any?, DataPage<DataList>>>>
    // The channels of each sybebex that its "more" row loaded, by sybebex id.
    private val moreChannels = MutableStateFlow<Map<Int, List<Channel>>>(emptyMap())

    init {
        // combine emits only after both the role and the user flows have produced a value.
        val roleAndUser = combine(
            userRoleManager.roleStateFlow,
            userClient.dataFlow,
        ) { role, user -> ModelFromUseCase(role, user) }
        // Only chat pages requested with the default expand for the current user
        val userChannelResources = chatRepository.limitsFlow()
            .filter { (it.request as? ChatGetChatPAParams)?.expand == defaultExpand }
            .filter { (it.request as? ChatGetChatPAParams)?.userId == userBasicManager.userId }
        // Shared lazily, but the combine in init subscribes straight away, so collection starts
        // during construction.
        pages = userChannelResources
            .replaceCurrentSelection<Babysitting>()
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
        // Only successful responses requested with sybebex params count; any other response is
        // skipped by the early return.
        chatRepository.settingsFlow()
            .filter { it.status == DataResource.Status.SUCCESS }
            .onEach { resource ->
                val sybebexId = (resource.request as? ChatRepositoryConfigs.ChatGetChatPASybebexParams)?.sybebexId ?: return@onEach
                val channels = (resource.data as? InfoList)?.data?.filterIsInstance<Channel>().orEmpty()
                // Appends to what is already stored, so the same channel can appear twice here;
                // row building removes duplicates by id.
                moreChannels.value += sybebexId to moreChannels.value[sybebexId].orEmpty() + channels
            }
            .launchIn(viewModelScope)

        // Message updates from three sources, plus a null marker whenever a chat page with a new
        // timestamp succeeds.
        val messageUpdates = arrayOf<Flow<Message?>>(
            (messagePendingRepository.sendingFlow as Flow<DataResource2>)
                .filter { it.status == DataResource.Status.SUCCESS }
                .mapNotNull { it.data as? Message },
            (messageChatRepository.messagesFlow as Flow<*>).mapNotNull { it as? Message },
            (messageChatRepository.connectionStateFlow as Flow<DataResource2>)
                .filter { it.status == DataResource.Status.SUCCESS }
                .mapNotNull { it.data as? Message },
            // A newly loaded chat page resets the locally collected messages
            userChannelResources
                .filter { it.status == DataResource.Status.SUCCESS }
                .distinctUntilChangedBy { it.timestamp }
                .map { null },
        )

        // Nothing is published until roleAndUser has emitted, because every other input either has
        // an initial value or, in the case of scan, emits its seed.
        combine(
            pages,
            loadingState,
            merge(*messageUpdates).scan(emptyList<Message>()) { messages, message ->
                if (message == null) {
                    emptyList()
                } else {
                    // A message whose frontId is already held replaces the earlier entry and moves
                    // to the end. For example, a pending send and its server echo yield one entry,
                    // not two.
                    val existing = messages.firstOrNull { it.frontId == message.frontId }
                    messages.filter { it != existing } + message
                }
            },
            roleAndUser.debounceAfterFirst(),
            moreChannels,
        ) { pageList, isRefreshing, messages, model, more ->
            val firstPage = pageList.firstOrNull()?.second
            // The status of the last page decides the footer; the first page's total count says
            // how many sybebex exist overall.
            val lastPage = pageList.lastOrNull()?.second
            val totalCount = firstPage?.data?.totalCount ?: 0
            // Sybebex items from every loaded page, in page order.
            val babysittings = pageList.map { it.second.data?.data?.filterIsInstance<Babysitting>() ?: emptyList() }.flatten()
            // Messages nested per sybebex, then per channel; they are flattened twice below.
            val channelMessages = babysittings.map { sybebex ->
                sybebex.channels?.data?.filterIsInstance<Channel>()?.map { channel -> channel.messages?.data?.filterIsInstance<Message>() ?: emptyList() } ?: emptyList()
            }
            // Latest message of each channel, most recent channel first
            val latestMessages = (channelMessages.flatten().flatten() + messages)
                .groupBy { it.channelId }
                .map { (channelId, channelMessageList) -> channelId to channelMessageList.maxByOrNull { it.createdAt } }
                .sortedByDescending { it.second?.createdAt }
            // A sybebex is placed by its most recent channel message. Example: if channel 7
            // (sybebex A) last posted at 10:05 and channel 3 (sybebex B) at 10:09, B comes before
            // A. A sybebex whose channels have no messages finds no match and is left out.
            val orderedBabysittings = latestMessages.mapNotNull { latest ->
                babysittings.firstOrNull { sybebex ->
                    (sybebex.channels?.data?.filterIsInstance<Channel>()?.map { it.id } ?: emptyList()).contains(latest.first)
                }
            }.distinctBy { it.id }
            // A sybebex with null channels, a null channel total or an empty channel list
            // yields no rows.
            val sybebexRows = orderedBabysittings.mapNotNull { sybebex ->
                sybebex.channels?.data?.filterIsInstance<Channel>()?.let { (it + more[sybebex.id].orEmpty()).distinctBy { channel -> channel.id } }?.let { channels ->
                    sybebex.channels?.totalCount?.let { channelCount ->
                        if (channels.isEmpty()) {
                            null
                        } else {
                            // Two rows per sybebex, a header and its channel items. The remaining
                            // count is clamped at zero: with a total of 12 and 5 channels shown, 7
                            // is passed.
                            listOf(
                                itemHeaderFactory.createLabel(sybebex),
                                itemSybebexFactory.buildItems(
                                    sybebex,
                                    channels,
                                    messages,
                                    max(0, channelCount - channels.size),
                                    null,
                                    model.currentUser,
                                    model.currentRole,
                                ),
                            )
                        }
                    }
                }
            }.flatten()
            val lastSybebexId = babysittings.lastOrNull()?.id
            // A footer appears only while fewer sybebex are loaded than the total. For example, 20
            // of 30 loaded with the last page loading or successful gives a load row.
            val footerRows = when (babysittings.size < totalCount) {
                true -> when (lastPage?.status) {
                    DataStatus.LoadingStatus, DataStatus.SuccessStatus -> listOf(itemLoadFactory.create(lastSybebexId))
                    DataStatus.ErrorStatus -> listOf(itemErrorFactory.create(lastPage?.request as? ChatGetChatPAParams))
                    null -> null
                }
                false -> null
            }
            val rows = listOfNotNull(sybebexRows, footerRows).flatten()
            val firstData = firstPage?.data
            // With no first-page items, the first page's status picks error, loading or empty; a
            // success with an empty list but a nonzero total still shows loading.
            when (firstData == null || firstData.data.isEmpty()) {
                true -> when (firstPage?.status) {
                    DataStatus.ErrorStatus -> contentErrorFactory.toUiState(isRefreshing)
                    null, DataStatus.LoadingStatus -> contentLoadFactory.create()
                    DataStatus.SuccessStatus -> if ((firstData?.totalCount ?: 0) == 0) {
                        contentEmptyFactory.buildEmptyState(isRefreshing)
                    } else {
                        contentLoadFactory.create()
                    }
                }
                false -> contentListFactory.createChannelItem(isRefreshing, rows)
            }
        }.onEach { contentState.value = it }.launchIn(viewModelScope)

        // Any finished response with a new timestamp, success or error, clears the reload flag.
        userChannelResources
            .filter { it.status != DataResource.Status.LOADING }
            .distinctUntilChangedBy { it.timestamp }
            .onEach { loadingState.value = false }
            .launchIn(viewModelScope)

        // Each new tab value, including the initial null, refreshes the first page for the current
        // user.
        selectedRoad.onEach {
            globalListUseCase.refresh(
                ChatGetChatPAParams(
                    userId = userBasicManager.userId ?: 0,
                )
            )
        }.launchIn(viewModelScope)
    }

    /**
     * Each call adds new collectors to viewModelScope, so repeated binds run every event handler
     * more than once.
     */
    fun bind(input: RoadSelectionAction): ViewState {
        viewModelScope.launch {
            selectedRoad.emit(input.road)
        }
        // Reloads arriving while one is in flight are dropped; with no user id, nothing is
        // requested and the flag stays false.
        input.reloadFlow
            .filter { !loadingState.value }
            .onEach {
                if (userBasicManager.userId != null) {
                    loadingState.value = true
                    globalListUseCase.refresh(
                        ChatGetChatPAParams(
                            userId = userBasicManager.userId ?: 0,
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
        // Retry the failed page if there is one, else load the page after the last sybebex
        input.nextPageFlow
            .withLatestFrom(contentState) { _, content ->
                val items = (content as? PageState.ListState)?.items ?: return@withLatestFrom null
                // The request stored on the last error row is retried as it was sent.
                val errorParams = items.filterIsInstance<ListItem.ErrorItem>().lastOrNull()?.request
                // The next page is requested after the last loaded sybebex, taken from the
                // load row's lastSybebexId.
                val loadParams = items.filterIsInstance<ListItem.LoadItem>()
                    .map { ChatGetChatPAParams(userBasicManager.userId ?: 0, it.linkedItemId) }
                    .lastOrNull()
                // A failed page takes precedence over loading a further one; with neither row
                // present, the event is filtered out.
                errorParams ?: loadParams
            }
            .filterNotNull()
            .onEach { globalListUseCase.refresh(it) }
            .launchIn(viewModelScope)
        // Returns the shared state flows, not copies.
        return object : ViewState {
            override val topbarFlow = topbarState
            override val contentFlow = contentState
        }
    }

    /** Loads the next channels of a sybebex, those its "more" row asks for. */
    fun loadMore(sybebexId: Int) {
        (contentState.value as? PageState.ListState)?.items
            ?.filterIsInstance<ListItem.BelviNex>()?.firstOrNull { it.sybebexId == sybebexId }
            ?.subItems?.filterIsInstance<ChannelItems.MoreButton>()?.firstOrNull()?.request
            ?.let { globalListUseCase.refresh(it) }
    }

    /**
     * Role and user are both nullable here and are passed on to the row factory unchanged.
     */
    private data class ModelFromUseCase(val currentRole: Role?, val currentUser: User?)
}
