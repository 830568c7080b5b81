package com.braredor.ui.application.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.ErrorType
import app.fetch.DataResource
import app.model.ApplicationIntent
import app.model.InfoList
import app.repository.intent.ApplicationIntentRepository
import com.braredor.data.application.ApplicationModel
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig.GetParams
import com.braredor.model.api.Resource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The applications of a sybebex group, through the application intent sections of its list
 * (favorites: the smart alert; then the candidates in common relations and the others). The first
 * page of each section follows the one before it; the later pages come as the list's end is
 * reached (selectApplication).
 */
class ApplicationListViewModel(private val repository: ApplicationIntentRepository) : ViewModel() {

    private val resource = MutableLiveData<Resource<List<ApplicationModel>>>()
    private val errors = MutableLiveData<ErrorType?>()

    private var sybebexId = 0
    private val pages = mutableMapOf<String, List<ApplicationIntent>>()
    private val sectionHasMore = mutableMapOf<String, Boolean>()
    private val declined = mutableSetOf<Int>()
    private var request: GetParams? = null
    private var error: ErrorType? = null

    /** Set by the screen once the favorites are shown beyond their first rows. */
    var isLoadingMore = false

    var isRefreshing = false
        private set

    /** A section not asked yet counts as one with more. */
    val hasMore: Boolean get() = SECTIONS.any { sectionHasMore[it] != false }

    init {
        // The repository's section pages have no replay: they are collected before any is asked.
        repository.section.onEach { result ->
            val params = result.request as? GetParams ?: return@onEach
            if (params.sybebexId != sybebexId || params.section !in SECTIONS) return@onEach
            val page = result.data as? InfoList
            if (result.status != DataResource.Status.ERROR && page != null) {
                val kept = pages[params.section].orEmpty().let { old -> old.take(old.indexOfFirst { it.id == params.startingAfter } + 1) }
                pages[params.section] = kept + page.data.orEmpty().filterIsInstance<ApplicationIntent>()
            }
            // A stored page (LOADING) shows at once; the server's answer ends the request.
            if (result.status != DataResource.Status.LOADING && params == request) {
                request = null
                isRefreshing = false
                error = result.error?.type
                if (error != null) {
                    errors.value = error
                } else {
                    sectionHasMore[params.section] = page?.hasMore == true
                    SECTIONS.getOrNull(SECTIONS.indexOf(params.section) + 1)
                        ?.takeIf { params.startingAfter == null && it !in sectionHasMore }
                        ?.let { ask(GetParams(sybebexId, it)) }
                }
            }
            publish()
        }.launchIn(viewModelScope)
    }

    fun resourceLiveData(): LiveData<Resource<List<ApplicationModel>>> = resource

    /** The error of the last page asked, when it failed. */
    fun loadingState(): LiveData<ErrorType?> = errors

    fun load(sybebexId: Int) {
        this.sybebexId = sybebexId
        pages.clear()
        sectionHasMore.clear()
        error = null
        ask(GetParams(sybebexId, SECTIONS.first()))
        publish()
    }

    fun reload() {
        isRefreshing = true
        load(sybebexId)
    }

    /** The last application shown: the next page of the first section that has more. */
    fun selectApplication(applicationId: Int?) {
        if (applicationId == null || request != null) return
        val section = SECTIONS.firstOrNull { sectionHasMore[it] == true } ?: return
        ask(GetParams(sybebexId, section, pages[section]?.lastOrNull()?.id))
    }

    /** An application that its details declined leaves the list. */
    fun declineApplication(applicationId: Int) {
        declined += applicationId
        publish()
    }

    private fun ask(params: GetParams) {
        request = params
        viewModelScope.launch { repository.getSection(params, System.currentTimeMillis()) }
    }

    private fun publish() {
        val applications = SECTIONS.flatMap { pages[it].orEmpty() }
            .mapNotNull { intent -> intent.application?.let { it.copy(babysitter = intent.babysitter ?: it.babysitter) } }
            .filter { it.id !in declined }
        val status = when {
            error != null -> DataResource.Status.ERROR
            sectionHasMore.isEmpty() && request != null -> DataResource.Status.LOADING
            else -> DataResource.Status.SUCCESS
        }
        resource.value = Resource(status, applications, error = error, isComplete = request == null && !hasMore)
    }

    companion object {
        private val SECTIONS = listOf("smart_alert", "relation_in_common", "other")
    }
}
