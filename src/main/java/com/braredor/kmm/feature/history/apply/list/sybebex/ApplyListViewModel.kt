/*
 * Builds the applications history list as four sections: need to confirm, active, withdrawn and
 * inactive. Each section's state comes from repository section flows. The four states are merged
 * into one AllItems snapshot and turned into a single ApplyListContent (loading, error, empty or
 * list), which is held in a state flow. User events arrive through Input's shared flows, and
 * transform (or bind) attaches collectors that refresh sections, expand the withdrawn or inactive
 * section, run an application action or start a full refresh. Whenever the current user id
 * changes, all four sections are refreshed, and a refresh flag blocks repeated manual refreshes
 * until no section reports loading.
 */
package com.braredor.kmm.feature.history.apply.list.sybebex

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import empty.state.EmptyStateBuilder
import wording.WelreZoMapper
import app.history.apply4.ApplyListItemFactory as ContentListFactory
import loadcontent.LoadContentFactory as ContentLoadFactory
import app.fetch.DataResource
import app.history.apply.HistoryApplyItemFactory
import erroritem.ErrorItemFactory as ItemErrorFactory
import apply.history.ui.ApplyHistoryItemFactory
import apply.list.sections.ApplySectionMapper
import app.history.apply2.ApplyListItemFactory
import loaditem.LoadItemFactory as ItemLoadFactory
import app.sybebex.section.SectionItemFactory
import app.history.apply3.ApplyListMapper
import history.apply.ApplyListFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import app.model.Application2
import app.model.Role
import app.model.User
import viewmodel.ScopedViewModel
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigRequest
import com.braredor.kmm.data.config.ListRequest
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.ConfigSyncUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asModelFlow
import com.braredor.kmm.util.asSectionFlow
import com.braredor.kmm.util.asDispatcher
import erroritem.ErrorItemFactory
import app.history.apply4.ApplyListItemFactory as ContentListItemFactory
import loadcontent.LoadContentFactory
import loaditem.LoadItemFactory
import app.repository2.ApplicationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.ConfigMultiSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import androidx.lifecycle.viewModelScope
import app.fetch.DataResource.Companion.toUiStatus

/**
 * Only three constructor parameters are copied into fields; the rest are read inside init,
 * including its combine lambda. Every collector started in init runs in viewModelScope, so content
 * is computed as soon as the view model exists, before any Input is bound.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class ApplyListViewModel(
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
    /**
     * Reorders the four states into AllItems, whose constructor takes need-to-confirm first; the
     * archived state becomes inactiveItems.
     */
    class StateCombiner {
        suspend operator fun invoke(
                activeState: DataStore2<DataList>,
                archivedState: DataStore2<DataList>,
                withdrawState: DataStore2<DataList>,
                needToConfirmState: DataStore2<DataList>,
        ) = AllItems(needToConfirmState, activeState, withdrawState, archivedState)
    }

    /**
     * Wraps the role and user into ModelFromUseCase in that order.
     */
    class ModelCombiner {
        suspend operator fun invoke(
            currentRole: Role,
            currentUser: User
        ) = ModelFromUseCase(
            currentRole, currentUser
        )
    }

    /**
     * Maps an AllItems snapshot into one page state using the factories held as fields;
     * buildSection receives several of those factories again as arguments.
     */
    class ListStateBuilder(
            private val itemNeedToConfirmFactory: ApplyListMapper,
            private val itemActiveFactory: HistoryApplyItemFactory,
            private val itemWithdrawFactory: ApplyListFactory,
            private val itemInactiveFactory: ApplyListItemFactory,
            private val itemMoreFactory: SectionItemFactory,
            private val itemLoadFactory: ItemLoadFactory,
            private val itemExpandFactory: ApplyHistoryItemFactory,
            private val contentListFactory: ContentListFactory,
            private val contentLoadFactory: ContentLoadFactory,
            private val contentErrorFactory: WelreZoMapper,
            private val itemErrorFactory: ItemErrorFactory,
            private val contentEmptyFactory: EmptyStateBuilder,
            private val itemHeaderFactory: ApplySectionMapper
    ) {
        /**
         * The need-to-confirm and active sections are always built expanded. Withdrawn follows
         * showWithdrawSection and inactive follows showArchivedSection. showActiveSection is only
         * passed on to the content factories.
         */
        suspend operator fun invoke(
            allItems: AllItems,
            showActiveSection: Boolean,
            showWithdrawSection: Boolean,
            showArchivedSection: Boolean,
            data: ModelFromUseCase
        ): ActionDispatcher {


            // The lambda runs once per Application2 entry; a null result drops that entry through
            // mapNotNull.
            val needToConfirmSection = buildSection(
                itemLoadFactory, itemErrorFactory, itemMoreFactory,
                data, itemExpandFactory,
                "need_to_confirm",
                allItems.needToConfirmItems,
                true
            ) {
                itemNeedToConfirmFactory.toListItem(it, it.sybebex, data.currentUser)
            }

            val activeSection = buildSection(
                itemLoadFactory, itemErrorFactory, itemMoreFactory,
                data, itemExpandFactory,
                "active",
                allItems.activeItems,
                true
            ) {
                // When sybebex is null, the safe call passes a null intent to the factory.
                itemActiveFactory.createListItem(it, it.sybebex, it.sybebex?.joinedApplicationIntent, null, data.currentUser)
            }
            val archiveSection = buildSection(
                itemLoadFactory, itemErrorFactory, itemMoreFactory,
                data, itemExpandFactory,
                "inactive",
                allItems.inactiveItems,
                showArchivedSection
            ) {
                itemInactiveFactory.createListItem(it, it.sybebex, data.currentUser)
            }

            val withdrawSection = buildSection(
                itemLoadFactory, itemErrorFactory, itemMoreFactory,
                data, itemExpandFactory,
                "withdrawn",
                allItems.withdrawItems,
                showWithdrawSection
            ) {
                itemWithdrawFactory.buildListItem(it, it.sybebex, data.currentUser)
            }

            // Each non-empty section is prefixed with its header, and an empty section vanishes
            // together with its header. The display order is need_to_confirm, active, withdrawn,
            // inactive, although archive is built before withdraw.
            val sections = listOf(
                    needToConfirmSection.takeIf { it.isNotEmpty() }?.let { listOf(itemHeaderFactory.toSectionItem("need_to_confirm")) + needToConfirmSection },
                    activeSection.takeIf{ it.isNotEmpty() }?.let{ listOf(itemHeaderFactory.toSectionItem("active")) + activeSection },
                    withdrawSection.takeIf { it.isNotEmpty() }?.let{ listOf(itemHeaderFactory.toSectionItem("withdrawn")) + withdrawSection },
                    archiveSection.takeIf{ it.isNotEmpty() }?.let{ listOf(itemHeaderFactory.toSectionItem("inactive")) + archiveSection },
            ).filterNotNull().flatten()

            // Loading outranks error: if one section is loading and another failed, the global
            // status is loading.
            val globalStatus = when {
                allItems.needToConfirmItems.status == DataStatus.LoadingStatus
                        || allItems.activeItems.status == DataStatus.LoadingStatus
                        || allItems.withdrawItems.status == DataStatus.LoadingStatus
                        || allItems.inactiveItems.status == DataStatus.LoadingStatus ->
                    DataStatus.LoadingStatus

                allItems.needToConfirmItems.status == DataStatus.ErrorStatus
                        || allItems.activeItems.status == DataStatus.ErrorStatus
                        || allItems.withdrawItems.status == DataStatus.ErrorStatus
                        || allItems.inactiveItems.status == DataStatus.ErrorStatus ->
                    DataStatus.ErrorStatus

                else -> DataStatus.SuccessStatus
            }

            // A missing data list counts as 0. For example, counts 3, null, 2 and 0 give a total
            // of 5.
            val totalCount = (
                    (allItems.needToConfirmItems.data?.totalCount ?: 0) +
                            (allItems.activeItems.data?.totalCount ?: 0) +
                            (allItems.withdrawItems.data?.totalCount ?: 0) +
                            (allItems.inactiveItems.data?.totalCount ?: 0)
                    )

            // When any section produced items, the list is shown whatever the global status is.
            return when {
                sections.isEmpty() -> {
                    when (globalStatus) {
                        DataStatus.ErrorStatus -> {
                            // Takes the first non-null error in the order need-to-confirm, active,
                            // withdrawn, inactive; it is null when no section carries one.
                            val errorType = allItems.needToConfirmItems.error
                                ?: allItems.activeItems.error
                                ?: allItems.withdrawItems.error
                                ?: allItems.inactiveItems.error
                            // The page-level error state is built only when no section produced
                            // any item.
                            contentErrorFactory.buildErrorState(showActiveSection, errorType)
                        }

                        DataStatus.LoadingStatus ->
                            contentLoadFactory.createLoadState()

                        DataStatus.SuccessStatus -> {
                            // If every section succeeded and the totals sum to 4, but no item was
                            // built, the load state is shown instead of the empty state.
                            if (totalCount == 0) {
                                contentEmptyFactory.createEmptyState(showActiveSection)
                            } else {
                                contentLoadFactory.createLoadState()
                            }
                        }
                    }
                }

                else ->
                    contentListFactory.createListItem(showActiveSection, sections)
            }
        }

        // Builds the items of one section: its entries (or a single expand item when collapsed),
        // followed by a load, error or "more" item depending on the section's status.
        private fun buildSection(
            itemLoadFactory: ItemLoadFactory,
            itemErrorFactory: ItemErrorFactory,
            itemMoreFactory: SectionItemFactory,
            data: ModelFromUseCase,
            itemExpandFactory: ApplyHistoryItemFactory,
            sectionKey: String,
            sectionState: DataStore2<DataList>,
            isExpanded: Boolean,
            transform: (Application2) -> ApplyListItems?
        ): List<ApplyListItems> {

            // A section with no data list yet yields an empty entry list and a null count.
            val dataList = sectionState.data
            // Entries that are not Application2 are ignored.
            val info = dataList?.data?.filterIsInstance<Application2>() ?: emptyList()
            return (
                    (if (isExpanded) {
                        info.mapNotNull(transform)
                    } else {
                        // A collapsed section becomes one expand item carrying the total count.
                        // Without a data list this is null and filterNotNull removes it, so only a
                        // status item can remain.
                        listOf(dataList?.let {
                            itemExpandFactory.createSectionItem(
                                sectionKey,
                                it.totalCount
                            )
                        })
                    }) + when (sectionState.status) {
                // The load item appears only while there is no data yet; data that is already
                // loaded stays visible during a reload, without a load item.
                DataStatus.LoadingStatus -> {
                    if (dataList == null || !DataList.hasData(dataList)) {
                        itemLoadFactory.createLoadItem()
                    } else null
                }

                DataStatus.ErrorStatus -> {
                    if (dataList == null || !DataList.hasData(dataList)) {
                        // The request is passed only if it is a GetParams; any other request type
                        // gives null.
                        itemErrorFactory.createErrorItem(sectionState.request as? ApplicationRepositoryConfig.GetParams)
                    } else null
                }

                DataStatus.SuccessStatus -> {
                    if (dataList == null || !DataList.hasData(dataList)) {
                        // For example, an expanded section with Success status and a null dataList
                        // yields just the more item, built with key, null, 0, null and the user
                        // id.
                        if (isExpanded) {
                            itemMoreFactory.createSectionItem(
                                sectionKey, info.firstOrNull(),
                                info.size,
                                dataList?.totalCount,
                                data.currentUser?.id
                            )
                        } else null
                    } else null
                }
            }).filterNotNull()
        }
    }
    // Only the resources produced by a withdraw request.
    class ShowFilteredFlow(private val source: Flow<DataResource>) : Flow<DataResource> by source.filter(
        predicate = { it.request is ApplicationRepositoryConfig.PutWithdrawParams }
    )
    // Only the resources produced by an info update request.
    class OtherFilteredFlow(private val source: Flow<DataResource>) : Flow<DataResource> by source.filter(
        predicate = { it.request is ApplicationRepositoryConfig.PutInfoParams }
    )

    /**
     * Despite the name, this coordinator refreshes all four sections and every ListRequest coming
     * from Input.
     */
    private val needToConfirmUseCase = globalListUseCase
    private val applicationBSActionUseCase = applicationBSActionUseCase
    private val userBasicManager = userBasicManager
    /**
     * The same expand value goes into every ItemStateProxy and every request config.
     */
    private val expand = ApplicationRepositoryConfig.expandTwo

    /**
     * Starts as load content, so readers see loading before the first snapshot. Being a StateFlow,
     * it does not re-emit a content equal to the current one.
     */
    private val _viewContentStateFlow =
        MutableStateFlow<ApplyListContent>(contentLoadFactory.create())

    // Set once the "inactive" section has been expanded
    private val _viewOpenInviteStateFlow = MutableStateFlow(false)

    // Set once the "withdrawn" section has been expanded
    private val _viewErrorStateFlow = MutableStateFlow(false)

    // True while a refresh is running
    private val _viewLoadInitialStateFlow = MutableStateFlow(false)

    init {
        // combine emits only after both the role flow and the user flow have produced a value.
        val modelFromUseCaseFlow = combine(
            userRoleManager.currentRoleFlow(),
            userClient.currentUserFlow(),
            ::ModelFromUseCase
        )

        // The update stream is split by flag into withdrawn and activated applications, and each
        // split feeds other sections below.
        val withdrawnApplications = applicationRepository.applicationUpdateFlow()
            .filter { it.isWithdrawn }
            .map { it.data }
        val activatedApplications = applicationRepository.applicationUpdateFlow()
            .filter { it.isActive }
            .map { it.data }
        val newActiveApplications = applicationRepository.activeApplicationFlow()
            .map { it.data }

        val headerFactory = Application2.headerFactory()

        // Each section flow picks one field of the repository's sections value.
        val activeSection = applicationRepository.sectionsFlow().map { it.active }.asSectionFlow()
        val inactiveSection = applicationRepository.sectionsFlow().map { it.inactive }.asSectionFlow()
        val withdrawnSection = applicationRepository.sectionsFlow().map { it.withdrawn }.asSectionFlow()
        val needToConfirmSection = applicationRepository.sectionsFlow().map { it.needToConfirm }.asSectionFlow()

        // The active state gets new and activated applications as its third argument and withdrawn
        // ones as its fifth.
        val activeItems = ItemStateProxy(
            flowOf(expand),
            activeSection,
            merge(newActiveApplications, activatedApplications),
            flowOf<DataStore2<*>>(),
            withdrawnApplications,
            viewModelScope,
            headerFactory,
            "active"
        ).build()

        // This mirrors the active state: withdrawn applications go in third and activated ones
        // fifth.
        val withdrawnItems = ItemStateProxy(
            flowOf(expand),
            withdrawnSection,
            withdrawnApplications,
            flowOf<DataStore2<*>>(),
            activatedApplications,
            viewModelScope,
            headerFactory,
            "withdrawn"
        ).build()

        // Need-to-confirm receives only the activated stream, as its fifth argument.
        val needToConfirmItems = ItemStateProxy(
            flowOf(expand),
            needToConfirmSection,
            flowOf<DataStore2<*>>(),
            flowOf<DataStore2<*>>(),
            activatedApplications,
            viewModelScope,
            headerFactory,
            "need_to_confirm"
        ).build()

        // combine waits until all four section states have emitted once. shareIn with Eagerly and
        // replay 1 starts collecting immediately, shares one upstream between the content builder
        // and the refresh-flag reset, and hands late collectors the latest snapshot.
        val allItems = combine(
            activeItems,
            ItemStateProxy(
                flowOf(expand),
                inactiveSection,
                flowOf<DataStore2<*>>(),
                flowOf<DataStore2<*>>(),
                flowOf<DataStore2<*>>(),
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

        // By position, the flows map to the lambda parameters in this order: the refresh flag,
        // _viewErrorStateFlow as isWithdrawnExpanded and _viewOpenInviteStateFlow as
        // isInactiveExpanded.
        combine(
            allItems,
            _viewLoadInitialStateFlow,
            _viewErrorStateFlow,
            _viewOpenInviteStateFlow,
            modelFromUseCaseFlow.asModelFlow()
        ) { items, isRefreshing, isWithdrawnExpanded, isInactiveExpanded, model ->
            fun sectionItems(section: String, data: DataStore2<*>, sectionContent: List<Any>): List<Any> = when {
                // A loading section shows only the load item, even when it already holds data.
                data.isLoading -> listOf(itemLoadFactory.create(section))
                data.isError -> listOf(itemErrorFactory.createErrorItem(data.request as? ApplicationRepositoryConfig.GetParams))
                // A more item is appended while further pages exist; listOfNotNull drops a null
                // item.
                data.hasMore -> sectionContent + listOfNotNull(itemMoreFactory.create(section, data, model.currentUser?.id))
                else -> sectionContent
            }

            // Unlike ListStateBuilder, all four headers are always added. A collapsed withdrawn or
            // inactive section shows an expand item instead of its entries.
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
                if (isWithdrawnExpanded) {
                    addAll(
                        sectionItems(
                            "withdrawn",
                            items.withdrawItems,
                            itemWithdrawFactory.create(items.withdrawItems, model.currentUser)
                        )
                    )
                } else {
                    add(itemExpandFactory.create("withdrawn", items.withdrawItems))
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
                    add(itemExpandFactory.create("inactive", items.inactiveItems))
                }
            }

            val sections = listOf(items.needToConfirmItems, items.activeItems, items.withdrawItems, items.inactiveItems)
            val content: ApplyListContent = when {
                // The checks run in order, so refreshing beats everything. For example, with one
                // section loading and three succeeded and not empty, the result is the list, and
                // the loading section contributes a load item.
                isRefreshing || sections.all { it.isLoading } -> contentLoadFactory.create()
                sections.all { it.isError } -> contentErrorFactory.create()
                sections.all { it.isEmpty } -> contentEmptyFactory.create()
                else -> contentListFactory.create(listItems)
            }
            content
        }.onEach {
            // Each computed content replaces the state that Output exposes.
            _viewContentStateFlow.value = it
        }.launchIn(viewModelScope)

        // The refresh flag is cleared by the first snapshot in which no section is loading. Later
        // non-loading snapshots write false again, which the StateFlow ignores.
        allItems
            .filter { items ->
                !items.needToConfirmItems.isLoading &&
                    !items.activeItems.isLoading &&
                    !items.withdrawItems.isLoading &&
                    !items.inactiveItems.isLoading
            }
            .onEach { _viewLoadInitialStateFlow.value = false }
            .launchIn(viewModelScope)

        // The same id arriving twice in a row triggers only one refresh. A null id reaches
        // refresh, which does nothing.
        userBasicManager.currentUserIdFlow()
            .distinctUntilChanged()
            .onEach { refresh(it) }
            .launchIn(viewModelScope)
    }

    /**
     * For a non-null id, one list refresh is sent per section, in the order need_to_confirm,
     * active, withdrawn, inactive.
     */
    private fun refresh(openInviteId: Int?) {
        openInviteId?.also {
            needToConfirmUseCase.refresh(
                ApplicationRepositoryConfig.ApplicationListConfig(openInviteId, "need_to_confirm", null, expand)
            )
            needToConfirmUseCase.refresh(
                ApplicationRepositoryConfig.ApplicationListConfig(openInviteId, "active", null, expand)
            )
            needToConfirmUseCase.refresh(
                ApplicationRepositoryConfig.ApplicationListConfig(openInviteId, "withdrawn", null, expand)
            )
            needToConfirmUseCase.refresh(
                ApplicationRepositoryConfig.ApplicationListConfig(openInviteId, "inactive", null, expand)
            )
        }
    }

    /**
     * Each call launches four more collectors in viewModelScope, so calling it twice handles every
     * event twice. Input's shared flows keep no replay, so events emitted before this call are
     * lost.
     */
    fun transform(input: Input): Output {
        // Only ListRequest values cause a refresh; any other ConfigRequest is dropped.
        input.requestFlow
            .filterIsInstance<ListRequest>()
            .onEach { needToConfirmUseCase.refresh(it) }
            .launchIn(viewModelScope)

        // Section names other than these two are ignored. The flags are only ever set to true
        // here.
        input.sectionFlow
            .onEach { section ->
                if (section == "inactive") {
                    _viewOpenInviteStateFlow.value = true
                } else if (section == "withdrawn") {
                    _viewErrorStateFlow.value = true
                }
            }
            .launchIn(viewModelScope)

        // Refresh events are dropped while a refresh is running. The flag is set only when a user
        // id exists, so without a user the event does nothing and the flag stays false.
        input.refreshFlow
            .filter { !_viewLoadInitialStateFlow.value }
            .onEach {
                val userId = userBasicManager.currentUserId()
                if (userId != null) {
                    _viewLoadInitialStateFlow.value = true
                    refresh(userId)
                }
            }
            .launchIn(viewModelScope)

        // An action needs a current user id; without one, the application id is dropped.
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
            // The state flow itself is exposed, typed as Flow, so collectors receive the current
            // content first.
            override val contentFlow = _viewContentStateFlow
        }
    }

    /**
     * Holds one snapshot of all four section states, rebuilt whenever any of them emits.
     */
    data class AllItems(
        val needToConfirmItems: DataStore2<DataList>,
        val activeItems: DataStore2<DataList>,
        val withdrawItems: DataStore2<DataList>,
        val inactiveItems: DataStore2<DataList>
    )

    /**
     * The scope has its own SupervisorJob and is not tied to the view model, so a failing child
     * does not cancel the other emits.
     */
    class Input : RefreshInput {
        override val scope: CoroutineScope =
            CoroutineScope(Dispatchers.asDispatcher().plus(SupervisorJob()))

        /**
         * eventFlow is public and mutable, and refreshFlow is the same object seen read-only.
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
            // The emit runs in a launched coroutine so callers need not suspend. With no collector
            // attached, the value is lost.
            scope.launch {
                sectionSharedFlow.emit(section)
            }
        }

        fun loadRequest(request: ConfigRequest?) {
            // A null request is ignored before any coroutine is launched.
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

        // The call forms of the applications page.
        fun selectSection(section: String) = expandSection(section)
        /**
         * Forwards the entry to loadRequest, so the null check and ListRequest filtering apply to
         * it too.
         */
        fun setRequest(request: ConfigEntry?) = loadRequest(request)
        fun setApplicationId(applicationId: Int) = onApplicationAction(applicationId)
        /**
         * Emits one refresh event, which transform turns into a full refresh of every section if a
         * user id exists.
         */
        fun initialize() {
            scope.launch { eventFlow.emit(Unit) }
        }
    }

    // The input and output as the applications page names them.
    typealias ListActionHandler = Input

    /**
     * Same as transform, so the same rule about repeated calls applies.
     */
    fun bind(input: Input): Output = transform(input)

    /**
     * Both values are nullable; the content code reads only currentUser and its id, through safe
     * calls.
     */
    data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?
    )

    /**
     * What transform returns to the page.
     */
    interface Output {
        val contentFlow: Flow<ApplyListContent>
        // By default, action is just another name for contentFlow.
        val action: Flow<ApplyListContent> get() = contentFlow
    }
}
