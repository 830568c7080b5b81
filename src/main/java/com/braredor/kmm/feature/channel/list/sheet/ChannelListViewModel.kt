/*
 * Turns the chat repository's page stream for the current user into one list state for a channel
 * sheet. Channel pages, live messages and the user's role and profile are combined into ordered
 * channel rows with dividers and a trailing load, error or end row, or else into a full-screen
 * load, empty or error state. The init block wires every flow in the view model scope. bind then
 * sends the chosen tab, refresh and load-more events to the sync coordinator as page requests. A
 * loading flag is shared by the refresh path and the member-page stream, so refresh events are
 * dropped while one is in flight.
 */
package com.braredor.kmm.feature.channel.list.sheet

import chatrepo.ChatRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ChatRepositoryConfigs
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatBSParams
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.data.config.ConfigEntry as ListConfig
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.replaceCurrentSelection
import app.channel.error.ErrorStateFactory
import channel.list.ChannelListStateFactory as ChannelListFactory
import app.dialog7.DialogAction
import app.fetch.DataResource
import app.fetch.DataResource2
import app.channel.ui.ChannelListMapper
import pririren.LinkedItemFactory as ItemFullDividerFactory
import app.channel.item.ChannelItemFactory as ItemMarginDividerFactory
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import app.model.Channel
import app.model.Message
import app.model.Role
import app.model.User
import viewmodel.ScopedViewModel

/**
 * Exposes its state only through the object returned by bind. All collectors run in the inherited
 * scope and stop with it.
 */
class ChannelListViewModel(
    private val globalListUseCase: SyncCoordinator,
    private val userBasicManager: UserBasicManager,
    userRoleManager: UserRoleManager,
    userClient: UserClient,
    chatRepository: ChatRepository,
    messagePendingRepository: PendingMessageRepository2,
    messageChatRepository: ChatMessageRepository,
    topbarFactory: TopbarFactory,
    contentLoadFactory: ContentLoadFactory,
    contentListFactory: ChannelListFactory,
    contentEmptyFactory: ContentEmptyFactory,
    contentErrorFactory: ErrorStateFactory,
    itemChannelFactory: ChannelListMapper,
    itemFullDividerFactory: ItemFullDividerFactory,
    itemMarginDividerFactory: ItemMarginDividerFactory,
    itemLoadFactory: ItemLoadFactory,
    itemErrorFactory: ItemErrorFactory
) : ScopedViewModel() {
    /**
     * Set once from the factory. Nothing in this class writes it again.
     */
    private val topbarState = MutableStateFlow(topbarFactory.create())
    /**
     * Starts as the load state, so the UI shows loading until the combined pipeline produces its
     * first value.
     */
    private val contentState = MutableStateFlow<ListState>(contentLoadFactory.create())
    /**
     * True from a refresh request until a member page arrives that is not loading.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Starts as null. The StateFlow emits that initial value, so one refresh runs as soon as init
     * launches its collector. An equal tab emitted again is conflated and triggers nothing.
     */
    private val roadState = MutableStateFlow<DialogAction.Tab.ChatTab?>(null)

    private val configRef = ChatRepositoryConfigs.defaultChatConfig

    /**
     * One entry per loaded page. The first entry is the first page and the last is the newest
     * requested page.
     */
    private val channels: StateFlow<List<Pair<*, DataStore2<DataList>>>>

    init {
        // combine waits until both the role flow and the user flow have emitted before producing a
        // model.
        val modelFlow = combine(userRoleManager.roleStateFlow, userClient.dataFlow) { role, user ->
            ModelFromUseCase(role, user)
        }

        val roleFilterFlow = chatRepository.flagsFlow
            .filter { (it.request as ChatGetChatBSParams).value?.contains(configRef) == true }
        val memberFilterFlow = roleFilterFlow.filter {
            (it.request as ChatGetChatBSParams).userId == userBasicManager.userId
        }

        // Started eagerly with an empty list, so loadMore can read channels.value before any page
        // has arrived.
        channels = memberFilterFlow.replaceCurrentSelection<Channel>()
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

        val messagesFlow = merge(
            (messagePendingRepository.failedMessagesFlow as Flow<DataResource2>)
                .filter { it.status == DataResource.Status.SUCCESS }
                .mapNotNull { it.data as? Message },
            (messageChatRepository.messagesFlow as Flow<*>).mapNotNull { it as? Message },
            (messageChatRepository.connectionStateFlow as Flow<DataResource2>)
                .filter { it.status == DataResource.Status.SUCCESS }
                .mapNotNull { it.data as? Message },
            // A new member page resets the collected messages
            memberFilterFlow
                .filter { it.status == DataResource.Status.SUCCESS }
                .distinctUntilChangedBy { it.timestamp }
                .map { null }
        )
            // Keeps the latest version of each message, matched by front id
            .scan(emptyList<Message>()) { acc, value ->
                if (value == null) return@scan emptyList<Message>()
                // Drops the earlier copy with the same frontId and appends the new one. For
                // example, [a1, b1] followed by a2 gives [b1, a2].
                val cache = acc.firstOrNull { it.frontId == value.frontId }
                acc.filter { it != cache } + value
            }

        // Build the content state
        combine(channels, loadingState, messagesFlow, modelFlow.debounceAfterFirst()) { channels, isLoading, messages, model ->

            // Merge channel pages and messages
            val creator = channels.firstOrNull()?.second
            // The newest page. Its status decides the trailing row.
            val remover = channels.lastOrNull()?.second
            // The total is read from the first page only. It is 0 when no page exists.
            val totalHistory = creator?.data?.totalCount ?: 0
            val channelList = channels
                .map { channel ->
                    channel.second.data?.data ?: emptyList()
                }
                .flatten().filterIsInstance<Channel>()
            // Rows come from message groups, so a channel with no message in either source gets no
            // row. A group whose channelId matches no loaded channel is dropped by the mapNotNull.
            val items = channelList
                .map {
                    it.messages?.data?.filterIsInstance<Message>() ?: emptyList()
                }
                .flatten() + messages

            // Channels ordered by their most recent message
            val unreadMessages = items.groupBy { it.channelId }
                .map { c -> c.key to c.value.maxByOrNull { m -> m.createdAt } }
                .sortedByDescending { it.second?.createdAt }
                .mapNotNull { c -> channelList.firstOrNull { it.id == c.first } }
                .let { shown -> shown.mapIndexed { i, c ->
                    val item = itemChannelFactory.buildItem(c, messages, c.sybebex, model.currentUser, model.currentRole)
                    // A margin divider follows every row except the last one.
                    listOfNotNull(
                        item,
                        if (shown.lastIndex != i) itemMarginDividerFactory.createChannelItem(item.channelData.channelId.toString()) else null
                    )
                } }
                .flatten()
            // The cursor is the id of the last channel across all pages, or null when no channel
            // is loaded.
            val cursor = channelList.lastOrNull()?.id
            // For example, two pages of 20 channels with a total of 50 give 40 < 50, so a trailing
            // load or error row is shown. With 50 loaded, the end divider is shown.
            val loadItems = if (channelList.size < totalHistory) {
                when (remover?.status) {
                    // A loading or successful last page with more channels left shows a load row
                    // keyed by the cursor.
                    DataStatus.LoadingStatus, DataStatus.SuccessStatus -> listOf(
                        itemFullDividerFactory.createLinkedItem(cursor.toString()),
                        itemLoadFactory.create(cursor)
                    )
                    // The error row carries the failed page's request, so that page can be
                    // retried.
                    DataStatus.ErrorStatus -> listOf(
                        itemFullDividerFactory.createLinkedItem(cursor.toString()),
                        itemErrorFactory.create(remover?.request as? ChatGetChatBSParams)
                    )
                    // Reached only when more channels are expected but no page exists.
                    null -> listOf(itemFullDividerFactory.createLinkedItem("end"))
                }
            } else {
                listOf(itemFullDividerFactory.createLinkedItem("end"))
            }
            // Used only when the first page holds at least one channel.
            val contentItems = unreadMessages + loadItems

            // Build ContentList
            (if (creator?.data?.data?.isEmpty() == false) null else when (creator?.status) {
                // This branch is reached only when the first page is missing or has no channels.
                DataStatus.ErrorStatus -> contentErrorFactory.buildErrorState(isLoading)
                // A missing first page counts as still loading.
                null, DataStatus.LoadingStatus -> contentLoadFactory.create()
                // A successful first page with a total of 0 is empty. If the total is above 0 but
                // this page is empty, the load state stays.
                DataStatus.SuccessStatus ->
                    if ((creator?.data?.totalCount ?: 0) == 0) contentEmptyFactory.create(isLoading)
                    else contentLoadFactory.create()
            }) ?: contentListFactory.buildChannelList(isLoading, contentItems)
        }
            .onEach { state ->
                contentState.value = state
            }
            .launchIn(scope)

        // Reset loading once a member request is no longer loading
        memberFilterFlow
            .filter { it.status != DataResource.Status.LOADING }
            .distinctUntilChangedBy { it.timestamp }
            .onEach {
                // Each distinct finished page clears the flag, whether it succeeded or failed.
                loadingState.value = false
            }
            .launchIn(scope)

        // Each new tab requests a fresh first page for the current user. A missing user id is sent
        // as 0.
        roadState
            .onEach {
                // Uses the same request shape as the refresh path.
                globalListUseCase.refresh(
                    ChatGetChatBSParams(
                        userBasicManager.userId ?: 0
                    )
                )
            }
            .launchIn(scope)
    }

    interface ChannelListState {
        val topbar: StateFlow<Topbar>
        val content: StateFlow<ListState>
    }

    // ## Input ##

    class RoadAction(
        val road: DialogAction.Tab.ChatTab
    ): BackAction, DismissAction {
        /**
         * SupervisorJob keeps one failing child from cancelling the others in this scope.
         */
        override val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        /**
         * With replay 0 and no buffer, an emit suspends until collectors take it. With no
         * collectors, the event is lost.
         */
        override val events2 = MutableSharedFlow<Unit>(replay = 0)
        /**
         * Load-more events come from events2.
         */
        val loadMoreFlow: Flow<Unit> = events2
        /**
         * Refresh events come from events3.
         */
        override val events3 = MutableSharedFlow<Unit>(replay = 0)
        val refreshFlow: Flow<Unit> = events3
    }


    // ## Action ##

    fun bind(
        input: RoadAction
    ): ChannelListState {
        // The emit is launched because it may suspend. Routing the tab through roadState makes
        // equal tabs trigger only one refresh.
        scope.launch {
            roadState.emit(input.road)
        }
        // The filter reads the flag at event time, so taps made while loading are discarded, not
        // queued.
        input.refreshFlow
            .filter { loadingState.value == false }
            .onEach {
                // Without a user id, neither the flag nor a request is set.
                userBasicManager.userId?.let {
                    loadingState.value = true
                    globalListUseCase.refresh(
                        ChatGetChatBSParams(
                            userBasicManager.userId ?: 0
                        )
                    )
                }
            }
            .launchIn(scope)
        // The collectors below start on every call to bind and run until the view model scope
        // ends.
        input.loadMoreFlow
            .mapNotNull {
                // Next page request: the last page's request if it failed, else one after the last channel
                val last = channels.value.lastOrNull()
                val lastChannel = last?.second?.data?.data?.lastOrNull()
                // The last page's own request is reused only if that page failed. Otherwise the
                // next request starts after the last loaded channel's id. When nothing is loaded,
                // mapNotNull drops the event.
                val request = if (last?.second?.let { DataStore2.isError(it) } == true) last?.second?.request else null
                val fallback = (lastChannel as? Channel)?.let { ChatGetChatBSParams(userBasicManager.userId ?: 0, it.id) }
                request ?: fallback
            }
            .onEach {
                // Sends either the retry request or the next-page request.
                globalListUseCase.refresh(it)
            }
            .launchIn(scope)

        // Returns the view model's own state flows, not copies.
        return object : ChannelListState {
            override val topbar = topbarState
            override val content = contentState
        }
    }


    // ## Model ##

    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?
    )
}
