package com.braredor.kmm.feature.history.apply.list.sybebex

import app.history.apply.HistoryApplyItemFactory
import viewmodel.ScopedViewModel
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.ConfigRequest
import com.braredor.kmm.data.config.ListRequest
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.ConfigSyncUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asModelFlow
import com.braredor.kmm.util.asSectionFlow
import com.braredor.kmm.util.asDispatcher
import empty.state.EmptyStateBuilder
import app.error.wording.WelreZoMapper
import erroritem.ErrorItemFactory
import apply.history.ui.ApplyHistoryItemFactory
import apply.list.sections.ApplySectionMapper
import inactiveitem.ApplyListItemFactory
import listcontent.ContentListItemFactory
import loadcontent.LoadContentFactory
import loaditem.LoadItemFactory
import app.model.Application2
import app.model.Role
import app.model.User
import app.sybebex.section.SectionItemFactory
import app.history.apply3.ApplyListMapper
import app.repository2.ApplicationRepository
import history.apply.ApplyListFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ApplyListViewModel(
    applicationRepository: ApplicationRepository,
    globalListUseCase: SyncCoordinator,
    applicationBSActionUseCase: ConfigSyncUseCase,
    userRoleManager: UserRoleManager,
    userBasicManager: UserBasicManager,
    userClient: UserClient,
    itemNeedToConfirmFactory: ApplyListMapper,
    itemActiveFactory: HistoryApplyItemFactory,
    itemWithdrawFactory: ApplyListFactory,
    itemInactiveFactory: ApplyListItemFactory,
    itemHeaderFactory: ApplySectionMapper,
    itemExpandFactory: ApplyHistoryItemFactory,
    itemErrorFactory: ErrorItemFactory,
    itemLoadFactory: LoadItemFactory,
    itemMoreFactory: SectionItemFactory,
    contentLoadFactory: LoadContentFactory,
    contentListFactory: ContentListItemFactory,
    contentEmptyFactory: EmptyStateBuilder,
    contentErrorFactory: WelreZoMapper,
) : ScopedViewModel() {

    private val needToConfirmUseCase = globalListUseCase
    private val applicationBSActionUseCase = applicationBSActionUseCase
    private val userBasicManager = userBasicManager
    /**
     * The same expand setting is used for every list request and every action.
     */
    private val expand = ApplicationRepositoryConfig.expandTwo

    private val _viewContentStateFlow =
        MutableStateFlow<ApplyListContent>(contentLoadFactory.create())

    // Set once the "inactive" section has been expanded
    private val _viewOpenInviteStateFlow = MutableStateFlow(false)

    // Set once the "withdrawn" section has been expanded
    private val _viewErrorStateFlow = MutableStateFlow(false)

    // True while a refresh is running
    private val _viewLoadInitialStateFlow = MutableStateFlow(false)

    init {
        val modelFromUseCaseFlow = combine(
            userRoleManager.currentRoleFlow(),
            userClient.currentUserFlow(),
            ::ModelFromUseCase
        )

        // Each update is routed to more than one proxy. A withdrawal reaches both the active and
        // withdrawn lists. An activation reaches the active, withdrawn and need-to-confirm lists.
        val withdrawnApplications = applicationRepository.applicationUpdateFlow()
            .filter { it.isWithdrawn }
            .map { it.data }
        val activatedApplications = applicationRepository.applicationUpdateFlow()
            .filter { it.isActive }
            .map { it.data }
        val newActiveApplications = applicationRepository.activeApplicationFlow()
            .map { it.data }

        val headerFactory = Application2.headerFactory()

        val activeSection = applicationRepository.sectionsFlow().map { it.active }.asSectionFlow()
        val inactiveSection = applicationRepository.sectionsFlow().map { it.inactive }.asSectionFlow()
        val withdrawnSection = applicationRepository.sectionsFlow().map { it.withdrawn }.asSectionFlow()
        val needToConfirmSection = applicationRepository.sectionsFlow().map { it.needToConfirm }.asSectionFlow()

        val activeItems = ItemStateProxy(
            flowOf(expand),
            activeSection,
            merge(newActiveApplications, activatedApplications),
            flowOf<DataStore2>(),
            withdrawnApplications,
            viewModelScope,
            headerFactory,
            "active"
        ).build()

        val withdrawnItems = ItemStateProxy(
            flowOf(expand),
            withdrawnSection,
            withdrawnApplications,
            flowOf<DataStore2>(),
            activatedApplications,
            viewModelScope,
            headerFactory,
            "withdrawn"
        ).build()

        val needToConfirmItems = ItemStateProxy(
            flowOf(expand),
            needToConfirmSection,
            flowOf<DataStore2>(),
            flowOf<DataStore2>(),
            activatedApplications,
            viewModelScope,
            headerFactory,
            "need_to_confirm"
        ).build()

        // The combined sections are shared eagerly with replay 1, so the content pipeline and the
        // refresh-flag collector use one upstream. combine emits nothing until all four proxies
        // have emitted once.
        val allItems = combine(
            activeItems,
            ItemStateProxy(
                flowOf(expand),
                inactiveSection,
                flowOf<DataStore2>(),
                flowOf<DataStore2>(),
                flowOf<DataStore2>(),
                viewModelScope,
                headerFactory,
                "inactive"
            ).build(),
            withdrawnItems,
            needToConfirmItems
        ) { active, inactive, withdrawn, needToConfirm ->
            AllItems(
                needToConfirmItems = needToConfirm,
                activeItems = active,
                withdrawItems = withdrawn,
                inactiveItems = inactive
            )
        }.shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

        combine(
            allItems,
            _viewLoadInitialStateFlow,
            _viewErrorStateFlow,
            _viewOpenInviteStateFlow,
            modelFromUseCaseFlow.asModelFlow()
        ) { items, isRefreshing, isWithdrawnExpanded, isInactiveExpanded, model ->
            fun sectionItems(section: String, data: DataStore2, sectionContent: List<Any>): List<Any> = when {
                // Loading is checked before error, and error before hasMore. A section that is
                // loading never shows its content or a "more" item.
                data.isLoading -> listOf(itemLoadFactory.create(section))
                data.isError -> listOf(itemErrorFactory.create(section))
                data.hasMore -> sectionContent + itemMoreFactory.create(section)
                else -> sectionContent
            }

            val listItems = buildList {
                add(itemHeaderFactory.create("need_to_confirm"))
                addAll(
                    sectionItems(
                        "need_to_confirm",
                        items.needToConfirmItems,
                        itemNeedToConfirmFactory.create(items.needToConfirmItems, model.currentUser)
                    )
                )
                add(itemHeaderFactory.create("active"))
                addAll(
                    sectionItems(
                        "active",
                        items.activeItems,
                        itemActiveFactory.create(items.activeItems, model.currentUser)
                    )
                )
                add(itemHeaderFactory.create("withdrawn"))
                // A collapsed section shows only its header and an expand item. Refresh still
                // requests its data, so expanding shows it at once.
                if (isWithdrawnExpanded) {
                    addAll(
                        sectionItems(
                            "withdrawn",
                            items.withdrawItems,
                            itemWithdrawFactory.create(items.withdrawItems, model.currentUser)
                        )
                    )
                } else {
                    add(itemExpandFactory.create("withdrawn"))
                }
                add(itemHeaderFactory.create("inactive"))
                if (isInactiveExpanded) {
                    addAll(
                        sectionItems(
                            "inactive",
                            items.inactiveItems,
                            itemInactiveFactory.create(items.inactiveItems, model.currentUser)
                        )
                    )
                } else {
                    add(itemExpandFactory.create("inactive"))
                }
            }

            val sections = listOf(items.needToConfirmItems, items.activeItems, items.withdrawItems, items.inactiveItems)
            val content: ApplyListContent = when {
                // The refresh flag wins over everything, so a manual refresh shows whole-screen
                // loading even when all sections already hold data. Error and empty screens need
                // all four sections to agree; any mix falls through to the list, where each
                // section shows its own state.
                isRefreshing || sections.all { it.isLoading } -> contentLoadFactory.create()
                sections.all { it.isError } -> contentErrorFactory.create()
                sections.all { it.isEmpty } -> contentEmptyFactory.create()
                else -> contentListFactory.create(listItems)
            }
            content
        }.onEach {
            _viewContentStateFlow.value = it
        }.launchIn(viewModelScope)

        allItems
            .filter { items ->
                !items.needToConfirmItems.isLoading &&
                    !items.activeItems.isLoading &&
                    !items.withdrawItems.isLoading &&
                    !items.inactiveItems.isLoading
            }
            .onEach { _viewLoadInitialStateFlow.value = false }
            .launchIn(viewModelScope)

        // Sections are re-requested only when the user id changes, so repeats of the same id do
        // not reload them.
        userBasicManager.currentUserIdFlow()
            .distinctUntilChanged()
            .onEach { refresh(it) }
            .launchIn(viewModelScope)
    }

    private fun refresh(openInviteId: Int?) {
        // With no current user id, nothing is requested and the sections keep whatever state they
        // already hold.
        openInviteId?.also {
            needToConfirmUseCase.request(
                ApplicationRepositoryConfig.ApplicationListConfig(openInviteId, "need_to_confirm", null, expand)
            )
            needToConfirmUseCase.request(
                ApplicationRepositoryConfig.ApplicationListConfig(openInviteId, "active", null, expand)
            )
            needToConfirmUseCase.request(
                ApplicationRepositoryConfig.ApplicationListConfig(openInviteId, "withdrawn", null, expand)
            )
            needToConfirmUseCase.request(
                ApplicationRepositoryConfig.ApplicationListConfig(openInviteId, "inactive", null, expand)
            )
        }
    }

    /**
     * Every call starts a new set of collectors on viewModelScope. Calling it twice would send
     * each request and action twice.
     */
    fun transform(input: Input): Output {
        input.requestFlow
            .filterIsInstance<ListRequest>()
            .onEach { needToConfirmUseCase.request(it) }
            .launchIn(viewModelScope)

        input.sectionFlow
            .onEach { section ->
                if (section == "inactive") {
                    _viewOpenInviteStateFlow.value = true
                } else if (section == "withdrawn") {
                    _viewErrorStateFlow.value = true
                }
            }
            .launchIn(viewModelScope)

        input.refreshFlow
            .filter { !_viewLoadInitialStateFlow.value }
            .onEach {
                _viewLoadInitialStateFlow.value = true
                refresh(userBasicManager.currentUserId())
            }
            .launchIn(viewModelScope)

        // Actions are dropped when there is no current user id.
        input.applicationIdFlow
            .onEach { applicationId ->
                userBasicManager.currentUserId()?.let { userId ->
                    applicationBSActionUseCase.execute(
                        ApplicationRepositoryConfig.ApplicationActionConfig(userId, applicationId, expand)
                    )
                }
            }
            .launchIn(viewModelScope)

        return object : Output {
            override val contentFlow = _viewContentStateFlow
        }
    }

    data class AllItems(
        val needToConfirmItems: DataStore2,
        val activeItems: DataStore2,
        val withdrawItems: DataStore2,
        val inactiveItems: DataStore2
    )

    class Input : DismissAction {
        /**
         * Input has its own scope rather than viewModelScope. Its SupervisorJob keeps one failed
         * emit from cancelling the others.
         */
        override val scope: CoroutineScope =
            CoroutineScope(Dispatchers.asDispatcher().plus(SupervisorJob()))

        /**
         * These shared flows have no replay or buffer. Events emitted before transform starts
         * collecting are lost, and each emit waits until every collector has received it.
         */
        override val eventFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
        override val refreshFlow: Flow<Unit> = eventFlow

        private val requestSharedFlow = MutableSharedFlow<ConfigRequest>()
        val requestFlow: Flow<ConfigRequest> = requestSharedFlow

        private val sectionSharedFlow = MutableSharedFlow<String>()
        val sectionFlow: Flow<String> = sectionSharedFlow

        private val applicationIdSharedFlow = MutableSharedFlow<Int>()
        val applicationIdFlow: Flow<Int> = applicationIdSharedFlow

        fun expandSection(section: String) {
            scope.launch {
                sectionSharedFlow.emit(section)
            }
        }

        fun loadRequest(request: ConfigRequest?) {
            // A null request is ignored.
            if (request == null) return
            scope.launch {
                requestSharedFlow.emit(request)
            }
        }

        fun onApplicationAction(applicationId: Int) {
            scope.launch {
                applicationIdSharedFlow.emit(applicationId)
            }
        }
    }

    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?
    )

    interface Output {
        val contentFlow: Flow<ApplyListContent>
    }
}
