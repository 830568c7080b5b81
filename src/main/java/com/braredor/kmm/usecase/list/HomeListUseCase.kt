package com.braredor.kmm.usecase.list

import app.config.ConfigRepository
import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.adaptSixth
import com.braredor.kmm.util.distinctBySelector
import com.braredor.kmm.util.distinctBySelectorAlt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import app.model.Sybebex
import app.model.SybebexDay
import com.braredor.kmm.util.parameterAsInt

/**
 * Exposes repository streams as hot shared flows, each seeded with an initial DataStore2 and
 * replaying its latest value, and watches region day results to issue fallback requests and update
 * the loading state.
 */
class HomeListUseCase(
    homeRepository: ConfigRepository,
    private val globalListUseCase: SyncCoordinator
) : ListRequestUseCase() {

    /**
     * The adapted currencies results pass through distinctBySelector keyed on sybebexId, and
     * distinctUntilChanged then drops consecutive equal emissions. onStart puts the initial value
     * ahead of any upstream data, and Eagerly sharing starts collecting in the inherited scope at
     * construction, so a late subscriber still receives the last value.
     */
    private val homeListState =
        homeRepository.currenciesFlow.adaptSixth().distinctBySelector { sybebex: Sybebex -> sybebex.sybebexId }.distinctUntilChanged()
            .onStart { emit(DataStore2.initial(null, InitRequest)) }
            .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 1)
    /**
     * Built the same way as homeListState, but fed from settingsFlow.
     */
    val daysFlow =
        homeRepository.settingsFlow.adaptSixth().distinctBySelector { sybebex: Sybebex -> sybebex.sybebexId }.distinctUntilChanged()
            .onStart { emit(DataStore2.initial(null, InitRequest)) }
            .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 1)
    /**
     * Region days are keyed by SybebexDay.id through distinctBySelectorAlt rather than by
     * sybebexId.
     */
    private val bsDaysFlow =
        homeRepository.regionsFlow.adaptSixth().distinctBySelectorAlt { day: SybebexDay -> day.id }.distinctUntilChanged()
            .onStart { emit(DataStore2.initial(null, InitRequest)) }
            .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 1)
    /**
     * This is the same regionsFlow pipeline as bsDaysFlow, but public; it is a separate shareIn,
     * so it collects upstream on its own.
     */
    val bsDaysFlowAlt = homeRepository.regionsFlow.adaptSixth().distinctBySelectorAlt { day: SybebexDay -> day.id }.distinctUntilChanged()
        .onStart { emit(DataStore2.initial(null, InitRequest)) }
        .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 1)

    // Home day requests with numberDays == -1 that returned an empty list, paired with their timestamp
    private val pairFlow = homeRepository.regionsFlow
        .adaptSixth()
        .filter { it.request is HomeRepositoryConfig.GetHomeBSDays2Params }
        .filter { (it.request as HomeRepositoryConfig.GetHomeBSDays2Params).numberDays == -1 }
        .filter { it.status == DataResource.Status.SUCCESS }
        .filter {
            // A successful result with null data counts as empty here, the same way the init block
            // treats it.
            val data = it.data as List<*>? ?: emptyList<Any>()
            data.isEmpty()
        }
        .map { (it.request as HomeRepositoryConfig.GetHomeBSDays2Params) to (it.timestamp ?: 0L) }
        .shareIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * Each featuresFlow result is rebuilt as a DataStore2 wrapping a DataList, with status, error
     * type and request carried over.
     */
    val entityFlow = homeRepository.featuresFlow.adaptSixth()
        .map {
            // When data is not an InfoList-typed value (for example null), results become an empty
            // list and both counts default to 0.
            val entity = it.data as InfoList?
            val results = entity?.data.orEmpty()
            val totalCount = entity?.totalCount ?: 0
            val activeCount = entity?.activeTotalCount ?: 0
            val parameter = it.parameterAsInt
            val pageId = it.pageId
            val section = it.section
            DataStore2(
                data = DataList(
                    data = results.filterNotNull(),
                    dataIds = entity?.dataIds,
                    parameterId = parameter,
                    pageId = pageId,
                    section = section,
                    activeTotalCount = activeCount,
                    totalCount = totalCount,
                    timestamp = it.timestamp ?: 0L
                ),
                status = DataResource.toState(it.status),
                error = it.error?.type,
                request = it.request
            )
        }
        .onStart { emit(DataStore2.initial(null, InitRequest)) }
        .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 1)

    private val ageFlow =
        homeRepository.configFlow.adaptSixth().distinctBySelector { sybebex: Sybebex -> sybebex.sybebexId }.distinctUntilChanged()
            .onStart { emit(DataStore2.initial(null, InitRequest)) }
            .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 1)

    /**
     * Set to true when pairFlow reports an empty fallback result, and set back to false when a top
     * request succeeds.
     */
    val loadingFlow = MutableStateFlow(false)

    /**
     * Becomes true when a fallback refresh is issued and false only after a successful top
     * request.
     */
    var busy = false

    init {
        // Only successful GetHomeBSDays2Params results pass; other request types or statuses
        // return early.
        homeRepository.regionsFlow.adaptSixth().onEach {
            val params = it.request as? HomeRepositoryConfig.GetHomeBSDays2Params ?: return@onEach
            if (it.status != DataResource.Status.SUCCESS) {
                return@onEach
            }
            if (params.isTopRequest) {
                busy = false
                loadingFlow.emit(false)
            }
            // Example: a request with numberDays = 7 that returns an empty list is reissued with
            // numberDays = -1 and isTopRequest = false. That reissued request is not refreshed
            // again, because its numberDays is -1.
            if (params.numberDays != -1) {
                val data = it.data as List<*>? ?: emptyList<Any>()
                if (data.isEmpty()) {
                    // Nothing loaded: request again with numberDays = -1
                    busy = true
                    // copy keeps every other parameter of the original request unchanged.
                    globalListUseCase.refresh(params.copy(isTopRequest = false, numberDays = -1))
                }
            }
        }.launchIn(scope = scope)

        // Runs in its own collector, separate from the init block above, so there is no fixed
        // order between the two updates to loadingFlow.
        pairFlow.onEach {
            loadingFlow.emit(true)
        }.launchIn(scope = scope)
    }
}
