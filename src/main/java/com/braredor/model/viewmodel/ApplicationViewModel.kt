package com.braredor.model.viewmodel

import app.account.SybebexType
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sybebex.repository.SybebexRepository
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PostParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutInfoParams as PutParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.SybebexRepositoryConfig.GetParams
import com.braredor.manager.UserSessionManager
import app.fetch.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.Application2
import app.model.Child
import app.errors.RepositoryError
import model.Babysitting
import app.repository2.ApplicationRepository
import app.state.AppExecutors
import app.state.reportError

class ApplicationViewModel(
    private val appExecutors: AppExecutors,
    private val applicationRepo: ApplicationRepository,
    private val sybebexRepo: SybebexRepository,
    private val context: Context
) : ViewModel() {

    val loadingState = MutableLiveData<DataResource>()

    val applicationData = MutableLiveData<Babysitting?>()

    val descriptionData = MutableLiveData<Any?>()

    val description = MutableLiveData<String?>()

    val noRideBack = MutableLiveData<Boolean?>()

    val config = SybebexRepositoryConfig.frontSourceExpand()

    val events: MutableLiveData<Any> = MediatorLiveData()

    // The names the apply screen reads: the last request's error and the sybebex's children.
    @Suppress("UNCHECKED_CAST")
    val errors: LiveData<RepositoryError?> get() = events as LiveData<RepositoryError?>
    @Suppress("UNCHECKED_CAST")
    val childList: LiveData<List<Child>> get() = descriptionData as LiveData<List<Child>>

    private var inProgress = false

    var bsgId = 0
        private set
    private var childCount = 0

    // Read by ApplyActivity as a property; the first-commit getWeekDays/setWeekDays keep the plain JVM names.
    @get:JvmName("weekDaysValue") @set:JvmName("setWeekDaysValue")
    var weekDays: ArrayList<Int>? = null

    init {
        noRideBack.value = false

        // Post results are matched on bsgId and put results on childCount; results for other
        // requests are dropped.
        merge(
            applicationRepo.postApplicationFlow().bsgFilter(),
            applicationRepo.putApplicationFlow().childCountFilter()
        ).onEach { resource ->
            if (resource.status == DataResource.Status.SUCCESS) {
                // Resources reaching here were already filtered to the current bsgId (posts) or
                // childCount (puts), so the saved text belongs to this sybebex.
                val application = resource.data as Application2?
                val type = application?.sybebex?.coverCategory

                // Keep the last sent description per sybebex type
                val sharedPref = context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
                // The key gets the type code appended, so each sybebex type keeps its own last
                // description; a null type appends "null" and shares one key.
                with (sharedPref.edit()) {
                    putString("saved_application_description" + type?.toCode(), application?.desc)
                    apply()
                }
            }
            // Any finished result, success or failure, clears the guard so submitRequest can be
            // called again.
            if (resource.status != DataResource.Status.LOADING) {
                inProgress = false
            }
            loadingState.value = resource
            reportError(appExecutors, resource, events)
        }.flowOn(Dispatchers.Main).launchIn(viewModelScope)

        sybebexRepo.sybebexFlow().onEach { resource ->
            if (resource.expand != config.front) return@onEach
            // Responses for a sybebex selected earlier are ignored.
            if (resource.parameter != bsgId) return@onEach

            // Errors are reported before the null-data check, so failed fetches still surface.
            reportError(appExecutors, resource, events)

            val sybebex = resource.data as Babysitting? ?: return@onEach

            applicationData.value = sybebex
            // A non-zero value makes submitRequest update that application instead of creating
            // one.
            childCount = sybebex.joinedApplicationIntent?.applicationId ?: 0
            descriptionData.value = sybebex.children?.data
            // Collected at once: selectBsgId fetches right after this constructor, and the flow keeps no past results.
        }.flowOn(Dispatchers.Main.immediate).launchIn(viewModelScope)
    }

    // The error half of events, as reportError fills it.
    @Suppress("UNCHECKED_CAST")
    private fun reportError(executors: AppExecutors, resource: DataResource, events: MutableLiveData<Any>) =
        app.state.reportError(executors, resource, events as MutableLiveData<RepositoryError?>)

    private fun Flow<DataResource>.childCountFilter(): ChildCountFilterFlow
        = ChildCountFilterFlow(this)

    inner class ChildCountFilterFlow(private val flow: Flow<DataResource>) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(ChildCountFilterCollector(collector))
        }

        inner class ChildCountFilterCollector(private val downstream: FlowCollector<DataResource>) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // childCount is read when each value arrives, so a later change moves the filter
                // with it.
                if (value.parameter == childCount) {
                    downstream.emit(value)
                }
            }
        }
    }

    private fun Flow<DataResource>.bsgFilter(): BsgFilterFlow = BsgFilterFlow(this)

    // inner class permit to access to outer variables !
    inner class BsgFilterFlow(private val flow: Flow<DataResource>) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(BsgFilterCollector(collector))
        }

        inner class BsgFilterCollector(private val downstream: FlowCollector<DataResource>) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if (value.parameter == bsgId) {
                    downstream.emit(value)
                }
            }
        }
    }

    fun submitRequest() {
        val bsg_data = applicationData.value ?: return
        // Ignores taps while a request is pending; cleared only by a non-loading result.
        if (inProgress) return
        inProgress = true

        val description = this.description.value
        // noRideBack holds the screen's need-ride-back switch (a null counts as false), and is sent as
        // is_ride_back_needed: it was sent inverted, so a babysitter who asked for a ride back applied without one.
        val canRideBack = noRideBack.value ?: false

        val type = bsg_data.coverCategory
        // Week days are sent only for Recurrent and Tutoring; other or unknown types send null.
        val weekDayIds = when (type) {
            SybebexType.Punctual,
            SybebexType.Holiday, null -> {
                null
            }
            SybebexType.Recurrent,
            SybebexType.Tutoring -> {
                weekDays
            }
        }
        viewModelScope.launch {
            if (childCount != 0) {
                applicationRepo.putApplication(
                    PutParams(
                        currentUserId, childCount, description, canRideBack, weekDayIds))
            } else {
                applicationRepo.postApplication(
                    PostParams(
                        currentUserId, bsgId, description, canRideBack, weekDayIds))
            }
        }
    }

    fun setDescription(s: String?) {
        description.value = s
    }

    fun setNoRideBack(b: Boolean?) {
        noRideBack.value = b
    }

    fun selectBsgId(bsgId: Int, default_child_id: Int?) {
        // Selecting the same id again does not refetch.
        if (bsgId != this.bsgId) {
            viewModelScope.launch {
                this@ApplicationViewModel.bsgId = bsgId
                sybebexRepo.fetchSybebex(
                    GetParams(bsgId, config
                    )
                )
            }
        }

        // Null or 0 keeps the childCount already set.
        if (default_child_id != null && default_child_id != 0) {
            childCount = default_child_id
        }
    }

    fun getWeekDays(): ArrayList<Int>? = weekDays

    fun setWeekDays(ints: ArrayList<Int>?) {
        weekDays = ints
    }

    /**
     * Falls back to 0 when the current user has no id.
     */
    private val currentUserId get() = UserSessionManager.currentUser()?.id ?: 0
}
