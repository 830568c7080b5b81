package com.braredor.kmm.feature.details.sybebex.content

import com.braredor.feature.details.sybebex.item.DetailsBelviNexEventUI
import com.braredor.ui.details.SybebexContentAdapter
import feature.details.DetailsSybebexContentEventUI
import app.community2.error.CommunityHomeErrorFactory
import app.community2.error.ErrorDataUI
import app.ui.model.ListDataUI
import app.ui.model.LoadDataUI
import com.braredor.kmm.data.config.ConfigIndexed
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.util.withLatestFrom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel

/**
 * The content frame of the sybebex details: the big loader until the sybebex arrives, then the
 * item list (refreshing on pull), or the error state with its retry button when nothing could be
 * loaded. The rows themselves come from BelviNexViewModel.
 */
class SybebexContentViewModel(
    current: CurrentUserUseCase,
    useCase: SybebexUseCase2,
    contentUIStateFactory: SybebexListStateFactory,
    countUIStateFactory: SybebexLoadStateFactory,
    communityHomeErrorFactory: CommunityHomeErrorFactory,
) : ScopedViewModel() {

    private val stateFlow = MutableSharedFlow<SybebexContentUI>(replay = 1)
    private val countFlow = MutableSharedFlow<Int>(replay = 1)
    private val pageFlow = MutableSharedFlow<Any?>()
    private val loadingFlow = MutableSharedFlow<Boolean>()
    private val clickFlow = MutableSharedFlow<Any?>()

    private val config = SybebexRepositoryConfig.schoolConfig

    init {
        // The sybebex's own request state: results for other sybebexes are dropped.
        val itemEvents = combine(useCase.stateFlow, countFlow) { state, sybebexId ->
            state.takeIf { (it.request as? ConfigIndexed)?.index == sybebexId }
        }.filterNotNull()
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)

        // Any finished request ends the pull-to-refresh
        itemEvents.filter { it.status != DataStatus.LoadingStatus }
            .onEach { loadingFlow.emit(false) }
            .launchIn(scope)

        val loadingChanged = loadingFlow
            .onStart { emit(false) }
            .distinctUntilChanged()

        val pageChanged = pageFlow.onStart { emit(true) }

        val combinedData = combine(itemEvents, loadingChanged, pageChanged) { store, refreshing, _ ->
            when (store.status) {
                DataStatus.LoadingStatus ->
                    if (store.data != null) contentUIStateFactory.buildVisibleList(refreshing)
                    else countUIStateFactory.visibleState()
                else ->
                    if (store.data != null) contentUIStateFactory.buildVisibleList(refreshing)
                    else communityHomeErrorFactory.buildVisibleState(refreshing)
            }
        }.shareIn(scope, SharingStarted.Eagerly, replay = 1)

        // A retry only counts while the error shows: the big loader replaces it at once
        val retryData = clickFlow.withLatestFrom(combinedData) { _, data ->
            if (data is ErrorDataUI) countUIStateFactory.visibleState() else null
        }.filterNotNull()

        merge(retryData, combinedData)
            .map { data ->
                SybebexContentUI(
                    errorDataUI = data as? ErrorDataUI ?: communityHomeErrorFactory.buildHiddenState(),
                    listDataUI = data as? ListDataUI ?: contentUIStateFactory.buildHiddenList(),
                    loadDataUI = data as? LoadDataUI ?: countUIStateFactory.hiddenState(),
                )
            }
            .distinctUntilChanged()
            .onEach { stateFlow.emit(it) }
            .launchIn(scope)

        // The sybebex is requested when its id arrives, on each refresh and on each retry
        merge(
            countFlow,
            combine(loadingChanged, countFlow) { isRefreshing, id -> if (isRefreshing) id else null }
                .filterNotNull(),
            clickFlow.withLatestFrom(countFlow) { _, id -> id },
        )
            .onEach { useCase.updateConfig(SybebexRepositoryConfig.GetParams(sybebexId = it, expand = config)) }
            .launchIn(scope)
    }

    fun bind(input: SybebexInput): SybebexOutput {
        scope.launch { countFlow.emit(input.count) }
        input.loadingFlow.onEach { pageFlow.emit(it) }.launchIn(scope)
        input.refreshFlow.onEach { loadingFlow.emit(true) }.launchIn(scope)
        input.retryFlow.onEach { clickFlow.emit(it) }.launchIn(scope)
        return object : SybebexOutput {
            override val state: Flow<SybebexContentUI> = stateFlow
        }
    }

    /** The details screen's input: the item rows' events, the content's events and the sybebex shown. */
    interface Input {
        val itemEvents: DetailsBelviNexEventUI
        val contentEvents: DetailsSybebexContentEventUI
        val sybebexId: Int
    }

    fun bind(input: Input): SybebexOutput = bind(SybebexContentAdapter(input.itemEvents, input.contentEvents, input.sybebexId))

    /** The sybebex id, the item list's top-reached flag, the pull-to-refresh and the error retry. */
    interface SybebexInput {
        val count: Int
        val loadingFlow: Flow<Any?>
        val retryFlow: Flow<Any?>
        val refreshFlow: Flow<Any?>
    }

    interface SybebexOutput {
        val state: Flow<SybebexContentUI>
        fun states(): Flow<SybebexContentUI> = state
    }
}
