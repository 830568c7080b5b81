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
import com.braredor.kmm.ui.DataPage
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
import contentload.ContentLoadFactory
import channel.list3.ChannelListMapper
import itemerror.ItemErrorFactory
import app.label.SybebexLabel
import itemload.ItemLoadFactory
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
import resource.Resource
import road.Road
import app.label2.TitleBase
import viewmodel.ScopedViewModel
import kotlin.math.max
import androidx.lifecycle.viewModelScope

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

    interface ViewState {
        val contentFlow: Flow<ContentState>
        val topbarFlow: Flow<*>
    }

    class RoadSelectionAction(val road: Road.Channels.ChannelList) : DismissAction, BackAction {
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        override val dismissFlow = MutableSharedFlow<Unit>()
        /**
         * Dismiss events drive pagination and back events drive reload, so each exposed flow is
         * the same instance as its interface flow.
         */
        val nextPageFlow: Flow<Unit> = dismissFlow
        override val backFlow = MutableSharedFlow<Unit>()
        val reloadFlow: Flow<Unit> = backFlow
    }

    private val topbarState = MutableStateFlow(topbarFactory.create())
    private val contentState = MutableStateFlow<ContentState>(contentLoadFactory.create())
    private val selectedRoad = MutableStateFlow<Road.Channels.ChannelList?>(null)
    private val loadingState = MutableStateFlow(false)
    private val defaultExpand = ChatRepositoryConfigs.defaultChatConfig()
    private val pages: StateFlow<List<Pair<Any?, DataPage<DataList>>>>

    init {
        val roleAndUser = combine(
            userRoleManager.getRoleFlow(),
            userClient.getDataFlow(),
        ) { role, user -> ModelFromUseCase(role, user) }
        // Only chat pages requested with the default expand for the current user
        val userChannelResources = chatRepository
            .settingsFlow()
            .filter { (it.config as ChatGetChatPAParams).expand.matches(defaultExpand) }
            .filter { (it.config as ChatGetChatPAParams).babysitterUserId == userBasicManager.getUserId() }
        pages = userChannelResources
            .replaceCurrentSelection()
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

        val messageUpdates = arrayOf<Flow<Message?>>(
            messagePendingRepository.getSendingFlow()
                .filter { DataResource.isSuccess(it) }
                .mapNotNull { it.data },
            messageChatRepository.getMessagesFlow(),
            messageChatRepository.getConnectionStateFlow()
                .filter { DataResource.isSuccess(it) }
                .mapNotNull { it.data },
            // A newly loaded chat page resets the locally collected messages
            userChannelResources
                .filter { DataResource.isSuccess(it) }
                .distinctUntilChangedBy { it.timestamp }
                .map { null },
        )

        // Content is rebuilt whenever pages, the refresh flag, locally collected messages or
        // role/user change, and is then pushed into contentState.
        combine(
            pages,
            loadingState,
            merge(*messageUpdates).scan(emptyList<Message>()) { messages, message ->
                if (message == null) {
                    // A null marks a newly loaded chat page, so locally collected messages are
                    // dropped and the page data becomes the source again.
                    emptyList()
                } else {
                    val existing = messages.firstOrNull { it.uuid == message.uuid }
                    // A message already held under the same uuid is removed and the new copy is
                    // appended, so each uuid appears once with its latest version.
                    messages.filter { it != existing } + message
                }
            },
            roleAndUser.debounceAfterFirst(),
        ) { pageList, isRefreshing, messages, model ->
            val firstPage = pageList.firstOrNull()?.second
            val lastPage = pageList.lastOrNull()?.second
            val totalCount = firstPage?.data?.totalCount ?: 0
            // Items of all pages in page order; the last item becomes the cursor for the next
            // page.
            val babysittings = pageList.map { it.second.data?.items ?: emptyList() }.flatten()
            val channelMessages = babysittings.map { sybebex ->
                sybebex.channels?.items?.map { channel -> channel.messages?.items ?: emptyList() } ?: emptyList()
            }
            // Latest message of each channel, most recent channel first
            val latestMessages = (channelMessages.flatten().flatten() + messages)
                .groupBy { it.channelId }
                .map { (channelId, channelMessageList) -> channelId to channelMessageList.maxByOrNull { it.createdAt } }
                .sortedByDescending { it.second?.createdAt }
            // Only babysittings that own a channel with at least one message get rows. Each keeps
            // the position of its most recent channel, and distinctBy drops later duplicates.
            val orderedBabysittings = latestMessages.mapNotNull { latest ->
                babysittings.firstOrNull { sybebex ->
                    (sybebex.channels?.items?.map { it.id } ?: emptyList()).contains(latest.first)
                }
            }.distinctBy { it.id }
            // A sybebex with null channels, a null channel total or an empty channel list
            // yields no rows.
            val sybebexRows = orderedBabysittings.mapNotNull { sybebex ->
                sybebex.channels?.items?.let { channels ->
                    sybebex.channels?.totalCount?.let { channelCount ->
                        if (channels.isEmpty()) {
                            null
                        } else {
                            listOf(
                                itemHeaderFactory.create(sybebex),
                                itemSybebexFactory.create(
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
            // The footer is shown only while fewer babysittings are loaded than the first page's
            // total, e.g. 20 of 45 shows a load or error row.
            val footerRows = when (babysittings.size < totalCount) {
                true -> when (lastPage?.status) {
                    DataStatus.LoadingStatus, DataStatus.SuccessStatus -> listOf(itemLoadFactory.create(lastSybebexId))
                    // The error row keeps the failed page's params so a later next-page event can
                    // retry exactly that page.
                    DataStatus.ErrorStatus -> listOf(itemErrorFactory.create(lastPage?.config as? ChatGetChatPAParams))
                    null -> null
                }
                false -> null
            }
            val rows = listOfNotNull(sybebexRows, footerRows).flatten()
            val firstData = firstPage?.data
            // The screen-level state depends only on the first page. A successful first page with
            // no items but a nonzero total still shows loading.
            when (firstData == null || firstData.items.isEmpty()) {
                true -> when (firstPage?.status) {
                    DataStatus.ErrorStatus -> contentErrorFactory.create(isRefreshing)
                    null, DataStatus.LoadingStatus -> contentLoadFactory.create()
                    DataStatus.SuccessStatus -> if ((firstData?.totalCount ?: 0) == 0) {
                        contentEmptyFactory.create(isRefreshing)
                    } else {
                        contentLoadFactory.create()
                    }
                }
                false -> contentListFactory.create(isRefreshing, rows)
            }
        }.onEach { contentState.value = it }.launchIn(viewModelScope)

        // Ends the refreshing state once a non-loading result with a new timestamp arrives for
        // this user's chat pages.
        userChannelResources
            .filter { it.status != Resource.Status.LOADING }
            .distinctUntilChangedBy { it.timestamp }
            .onEach { loadingState.value = false }
            .launchIn(viewModelScope)

        // StateFlow replays its current value, so this sets the first-page config once at creation
        // even while no road is selected, and again for each distinct road. A missing user id
        // becomes 0.
        selectedRoad.onEach {
            globalListUseCase.setConfig(
                ChatGetChatPAParams(
                    babysitterUserId = userBasicManager.getUserId() ?: 0,
                )
            )
        }.launchIn(viewModelScope)
    }

    fun bind(input: RoadSelectionAction): ViewState {
        viewModelScope.launch {
            selectedRoad.emit(input.road)
        }
        input.reloadFlow
            .filter { !loadingState.value }
            .onEach {
                loadingState.value = true
                if (userBasicManager.getUserId() != null) {
                    globalListUseCase.setConfig(
                        ChatGetChatPAParams(
                            babysitterUserId = userBasicManager.getUserId() ?: 0,
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
        // Retry the failed page if there is one, else load the page after the last sybebex
        input.nextPageFlow
            .withLatestFrom(contentState) { _, content ->
                val items = (content as? ContentState.Loaded)?.items ?: return@withLatestFrom null
                // A failed page takes priority over loading the next one, so errorParams wins when
                // both rows are present.
                val errorParams = items.filterIsInstance<ChannelListItem.Error>().lastOrNull()?.params
                // The next page is requested after the last loaded sybebex, taken from the
                // load row's lastSybebexId.
                val loadParams = items.filterIsInstance<ChannelListItem.Load>()
                    .map { ChatGetChatPAParams(userBasicManager.getUserId() ?: 0, it.lastSybebexId) }
                    .lastOrNull()
                errorParams ?: loadParams
            }
            .filterNotNull()
            .onEach { globalListUseCase.setConfig(it) }
            .launchIn(viewModelScope)
        return object : ViewState {
            override val topbarFlow = topbarState
            override val contentFlow = contentState
        }
    }

    private data class ModelFromUseCase(val currentRole: Role?, val currentUser: User?)
}
