/*
 * Turns the item events of an ApplicationProxy, together with refresh, page and error-button
 * inputs, into one ContentDataUI state stream. Item events are combined with a refreshing flag and
 * a page flag, then mapped to loader, list or error data. That result is shared with a replay of
 * one and merged with retry data produced by error-button clicks. Each merged value fills one slot
 * of ContentDataUI, and hidden defaults fill the other slots. Item requests start only once
 * connect emits the id into countFlow, which also drives the requests made on refresh and retry.
 */
package com.braredor.kmm.feature.details.application.content

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.usecase.ConfigUpdateUseCase
import com.braredor.kmm.usecase.ResourceConfigUseCase
import com.braredor.kmm.usecase.proxy.ApplicationProxy
import com.braredor.kmm.util.withLatestFrom
import app.details.application.DetailsApplicationContentItem
import app.details.application.ListStateFactory
import error.details.DetailsApplicationContentErrorDataUI
import error.details.ErrorStateFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel
import app.ui.visibility.ApplicationContentLoadData
import app.ui.visibility.VisibilityFactory

class ApplicationContentViewModel(
    applicationItemUseCase: ConfigUpdateUseCase,
    applicationPAActionUseCase: ResourceConfigUseCase,
    loadFactory: VisibilityFactory,
    listFactory: ListStateFactory,
    errorFactory: ErrorStateFactory
): ScopedViewModel() {

    /**
     * A replay of one lets a collector that subscribes to the output later still receive the
     * latest state.
     */
    private val stateFlow = MutableSharedFlow<ContentDataUI>(replay = 1)
    /**
     * A replay of one keeps the id available to the proxy, to combine and to withLatestFrom even
     * when they subscribe after connect has emitted it.
     */
    private val countFlow = MutableSharedFlow<Int>(replay = 1)
    /**
     * With no replay or buffer, a value emitted before any collector subscribes is dropped, so the
     * onStart seeds below supply the starting values.
     */
    private val pageFlow  = MutableSharedFlow<Boolean>()
    private val loadingFlow = MutableSharedFlow<Boolean>()
    private val clickFlow = MutableSharedFlow<Unit>()

    private val config = ApplicationRepositoryConfig.partialConfig

    init {
        val proxy = ApplicationProxy(
            targetExpand = flowOf(config),
            targetApplicationIdFlow = countFlow,
            applicationItemUseCase = applicationItemUseCase,
            applicationPAActionUseCase = applicationPAActionUseCase,
            scope = scope,
        )

        // Null item events are discarded before they reach any of the pipelines below.
        val itemEvents = proxy.itemEvents.filterNotNull()

        // Disable refresh
        itemEvents.filter { it.status != DataStatus.LoadingStatus  }
            .onEach { loadingFlow.emit(false) }
            .onStart { loadingFlow.emit(false) }
            .launchIn(scope)


        // Refreshing state, starting as not refreshing
        val loadingChanged = loadingFlow
            .onStart { emit(false) }
            .distinctUntilChanged()

        // The page value itself is ignored by the combine; each new emission only forces it to run
        // again, and the initial true lets the combine fire without waiting for input.
        val pageChanged = pageFlow.onStart { emit(true) }

        // The combine emits only after all three sources have emitted once. For example, Loading
        // with null data gives the big loader, while Success with null data gives the error state.
        val combinedData = combine(itemEvents, loadingChanged, pageChanged) { storeList, refreshing, _ ->
            val list = storeList.data
            return@combine when (storeList.status) {
                DataStatus.LoadingStatus -> {
                    if (list != null) { // refresh
                        listFactory.buildVisibleList(refreshing)
                    } else { // init -> show big loader
                        loadFactory.visibleState()
                    }
                }
                DataStatus.SuccessStatus, DataStatus.ErrorStatus -> {
                    if (list != null) {
                        listFactory.buildVisibleList(refreshing)
                    } else {
                        errorFactory.buildVisibleError(refreshing)
                    }
                }
            }
        }.shareIn(scope, SharingStarted.Eagerly, replay = 1)

        // A click while the latest combined value is the error state switches to the loader at
        // once; any other click is dropped.
        val retryData = clickFlow.withLatestFrom(combinedData) { _, data ->
            return@withLatestFrom if (data is DetailsApplicationContentErrorDataUI) {
                loadFactory.visibleState()
            } else {
                null
            }
        }.filterNotNull()

        // For example, error data sets errorDataUI and leaves the list and load parts in their
        // hidden state.
        merge(
            retryData,
            combinedData,
        ).map { data -> ContentDataUI(
            errorDataUI = data as? DetailsApplicationContentErrorDataUI ?: errorFactory.buildHiddenError(),
            listDataUI = data as? DetailsApplicationContentItem ?: listFactory.buildHiddenList(),
            loadDataUI = data as? ApplicationContentLoadData ?: loadFactory.hiddenState(),
        ) }
            .distinctUntilChanged()
            .onEach { stateFlow.emit(it) }
            .launchIn(scope)

        // Request the count, and request it again on every refresh
        val countSource = merge(
            countFlow.filterNotNull(),
            combine(loadingChanged, countFlow) { isRefreshing, count ->
                if (isRefreshing) count else null
            }.filterNotNull(),
            retryData.withLatestFrom(countFlow) { _, count -> count },
        )

        // Each id from countSource becomes a GetParam built with the shared partial config and is
        // passed to handleConfigParams.
        countSource
            .map { ApplicationRepositoryConfig.GetParam(applicationId = it, expand = config) }
            .onEach { applicationItemUseCase.handleConfigParams(it) }
            .launchIn(scope)

    }

    /**
     * Each call launches new collectors on scope, so calling it twice forwards every input twice.
     */
    fun connect(input: ContentInput): ContentOutput {
        scope.launch { countFlow.emit(input.count) }
        input.flags
            .onEach { pageFlow.emit(it) }
            .launchIn(scope)
        input.refreshes
            .onEach { loadingFlow.emit(true) }
            .launchIn(scope)
        input.clicks
            .onEach { clickFlow.emit(it) }
            .launchIn(scope)
        // Each returned output reads the same stateFlow, so every output of this instance sees the
        // same state.
        return object: ContentOutput {
            override val state: Flow<ContentDataUI> = stateFlow
        }
    }

    // The screen's sources: the application id, the item list's top-reached flag, and the refresh
    // (primary) and error-button (secondary) events of the content cards.
    interface ContentInput {
        val applicationId: Int
        val itemSelections: Flow<Boolean>
        val primaryActions: Flow<Unit>
        val secondaryActions: Flow<Unit>
        /**
         * The short names used by connect map onto the descriptive members declared above.
         */
        val count: Int get() = applicationId
        val clicks: Flow<Unit> get() = secondaryActions
        val refreshes: Flow<Unit> get() = primaryActions
        val flags: Flow<Boolean> get() = itemSelections
    }

    interface ContentOutput {
        val state: Flow<ContentDataUI>
        /**
         * Alias of state.
         */
        val contentData: Flow<ContentDataUI> get() = state
    }

    // The form the application details screen calls.
    fun bind(input: ContentInput): ContentOutput = connect(input)
}
