/*
 * Turns the repository's observed application intents into three per-type item-state streams and
 * merges them with loading and scroll-top flags into one content state. That state is republished
 * through a replaying shared flow. `bind` supplies the page size and UI events, which feed the
 * private shared flows that drive paging, refresh and error retry. Once a page size has arrived,
 * any true loading flag or error retry refreshes all three list types.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.ui.viewmodel.action.ReloadAction
import com.braredor.kmm.ui.viewmodel.action.ScrollTopAction
import com.braredor.kmm.usecase.ApplicationIntentUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.replaceCurrentSelection
import com.braredor.kmm.util.withLatestFrom
import emptystate3.EmptyStateWording
import velmefen.WelreZoFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import listwording.ListFactory
import loadwording.WordingDataModel5
import app.repository.intent.ApplicationIntentRepository
import app.model.ApplicationIntent
import entity.Identifiable
import viewmodel.ScopedViewModel

class ApplicationIntentListViewModel(
  private val applicationIntentRepository: ApplicationIntentRepository,
  applicationIntentItemUseCase: ApplicationIntentUseCase,
  globalListUseCase: SyncCoordinator,
  loadFactory: WordingDataModel5,
  listFactory: ListFactory,
  emptyFactory: EmptyStateWording,
  errorFactory: WelreZoFactory,
) : ScopedViewModel() {

  /**
   * Replay of one lets a provider returned by `bind` receive the current content state even if it
   * was emitted before collection began.
   */
  private val contentStateStream = MutableSharedFlow<ApplicationIntentListContentDataUI>(replay = 1)
  /**
   * Replay of one keeps the last page size available to the refresh combine and to the loader
   * collector below.
   */
  private val pageLoadState = MutableSharedFlow<Int>(replay = 1)
  private val pageUpdateState = MutableSharedFlow<Boolean>()
  /**
   * Has no replay, so an emission made while nothing is collecting is lost.
   */
  private val isPageLoading = MutableSharedFlow<Boolean>()
  /**
   * Stays null until the coroutine launched in `bind` runs.
   */
  var pageSize: Int? = null
    private set
  private val errorReloadState = MutableSharedFlow<Unit>()

  init {
    val userProvider = flowOf(ApplicationIntentRepositoryConfig.defaultConfig)

    // One item stream per list type, each built from the repository's observed data
    val soldeNorFlow2 = SoldeNorFlow(IndexFilteredFlow(ConfigFilteredFlow(applicationIntentRepository.observe()), this)).replaceCurrentSelection<ApplicationIntent>().distinctUntilChanged()
    val relationInCommonFlow2 = RelationInCommonFlow(LastIndexFilteredFlow(ConfigMatchFlow(applicationIntentRepository.observe()), this)).replaceCurrentSelection<ApplicationIntent>().distinctUntilChanged()
    val otherTypeFlow2 = OtherTypeFlow(CurrentIndexFilteredFlow(ConfigMatchAltFlow(applicationIntentRepository.observe()), this)).replaceCurrentSelection<ApplicationIntent>().distinctUntilChanged()

    // Only use-case states whose data is `Identifiable` reach the proxy; all others are dropped by
    // `mapNotNull`.
    val statePresenterFlow = ItemStateProxy(userProvider, soldeNorFlow2, flowOf(), applicationIntentItemUseCase.state.mapNotNull { it.data as? Identifiable }, flowOf(), scope, AlwaysTrueMatcher, "").eventFlow
    val statePresenterFlow2 = ItemStateProxy(userProvider, relationInCommonFlow2, flowOf(), applicationIntentItemUseCase.state.mapNotNull { it.data as? Identifiable }, flowOf(), scope, AlwaysTrueComparator, "").eventFlow
    val statePresenterFlow3 = ItemStateProxy(userProvider, otherTypeFlow2, flowOf(), applicationIntentItemUseCase.state.mapNotNull { it.data as? Identifiable }, flowOf(), scope, AlwaysTrueBiPredicate, "").eventFlow
    // Eager sharing with replay starts each presenter immediately and keeps its latest value, so
    // `combine` emits a `Triple` once all three have produced one.
    val statePresenterFlow4 = combine(
      statePresenterFlow.shareIn(scope, SharingStarted.Eagerly, replay = 1),
      statePresenterFlow2.shareIn(scope, SharingStarted.Eagerly, replay = 1),
      statePresenterFlow3.shareIn(scope, SharingStarted.Eagerly, replay = 1)
    ) { a, b, c ->
      Triple(a, b, c)
    }

    // The starting `true` gives the combine below a scroll flag before any scroll-top event.
    val pageUpdateFlow = pageUpdateState.onStart { emit(true) }
    // Loading ends once the combined list states arrive
    StateFilteredFlow(statePresenterFlow4).onEach { isPageLoading.emit(false) }.onStart { isPageLoading.emit(false) }.launchIn(scope)
    // Starts at false and drops repeated values, so the state combine is never waiting on loading.
    val pageLoadingFlow = isPageLoading.onStart { emit(false) }.distinctUntilChanged()

    val initialState2 = CombinedStateMapper(errorFactory, listFactory, loadFactory, emptyFactory)
    // Emits nothing until `statePresenterFlow4` delivers its first `Triple`.
    val stateFlow4 = combine(statePresenterFlow4, pageLoadingFlow, pageUpdateFlow) { a, b, c ->
      initialState2(a, b, c)
    }.shareIn(scope, SharingStarted.Eagerly, replay = 1)

    // An error retry re-maps the latest combined state with `LoadStateMapper` and discards null
    // results. Ordinary updates pass through `debounceAfterFirst`.
    val loadFlow2 = merge(
      errorReloadState.withLatestFrom(stateFlow4, LoadStateMapper(loadFactory)).filterNotNull(),
      stateFlow4.debounceAfterFirst()
    )

    ContentStateFlow(loadFlow2, emptyFactory, loadFactory, errorFactory, listFactory)
      .distinctUntilChanged()
      .onEach { contentStateStream.emit(it) }
      .launchIn(scope)

    // global
    merge(
      pageLoadingFlow,
      errorReloadState.map { true },
    ).combine(pageLoadState) { globalIsClearable, page ->
      if (globalIsClearable == true) {
        // Example: with loading true and page 20, three `GetParams` for page 20 are flattened in
        // order and each is passed to `refresh`. A false flag maps to null, which is filtered out.
        // A new page while the latest flag is true also re-triggers this.
        listOf(
          ApplicationIntentRepositoryConfig.GetParams(page, "smart_alert"),
          ApplicationIntentRepositoryConfig.GetParams(page, "relation_in_common"),
          ApplicationIntentRepositoryConfig.GetParams(page, "other")
        ).asFlow()
      } else {
        null
      }
    }.filterNotNull().flattenConcat().onEach { globalListUseCase.refresh(it) }.launchIn(scope)

    // Calls the default loader once for each distinct page size.
    pageLoadState.distinctUntilChanged().onEach { page ->
      DefaultTypesLoader(globalListUseCase)(page)
    }.launchIn(scope)
  }

  interface StateProvider {
    val state: Flow<ApplicationIntentListContentDataUI>
    // The name the application intent list screen reads.
    val content: Flow<ApplicationIntentListContentDataUI> get() = state
  }

  /**
   * Each call launches new forwarding collectors in the view model scope, in addition to any
   * started by earlier calls.
   */
  fun bind(input: ListEvents): StateProvider {
    scope.launch {
      pageSize = input.pageSize
      pageLoadState.emit(input.pageSize)
    }
    input.scrollOnTopEvent.onEach { pageUpdateState.emit(it) }.launchIn(scope)
    // A refresh event sets loading to true, which triggers the three-type refresh set up in
    // `init`.
    input.refreshEvent.onEach { isPageLoading.emit(true) }.launchIn(scope)
    input.errorRetryEvent.onEach { errorReloadState.emit(it) }.launchIn(scope)
    // Every returned provider reads the same shared `contentStateStream`.
    return object : StateProvider {
      override val state: Flow<ApplicationIntentListContentDataUI> = contentStateStream
    }
  }

  /**
   * Merges the UI event flows with its own shared flows, exposed through the action interfaces, so
   * either source can trigger refresh, retry or scroll-top.
   */
  class ListEvents(
    val pageSize: Int,
    refreshEventUI: Flow<Unit>,
    errorRetryEventUI: Flow<Unit>,
    scrollOnTopEventUI: Flow<Boolean>,
  ) : ScrollTopAction, DismissAction, ReloadAction {

    /**
     * This scope runs on the default dispatcher with a `SupervisorJob` and is separate from the
     * view model's scope.
     */
    override val scope: CoroutineScope = CoroutineScope(Dispatchers.Default.asDispatcher() + SupervisorJob())

    override val events3 = MutableSharedFlow<Unit>()

    override val events = MutableSharedFlow<Unit>()

    override val scrollTopEvents = MutableSharedFlow<Boolean>()

    /**
     * Refresh takes events from the UI and from `events3`, while error retry takes them from the
     * UI and from `events`.
     */
    val refreshEvent: Flow<Unit> = merge(refreshEventUI, events3)
    val errorRetryEvent: Flow<Unit> = merge(errorRetryEventUI, events)
    val scrollOnTopEvent: Flow<Boolean> = merge(scrollOnTopEventUI, scrollTopEvents)
  }
}
