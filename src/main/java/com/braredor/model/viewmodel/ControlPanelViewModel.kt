/*
 * Keeps the user's control panel filters (price, distance, application count, categories, address
 * and a visibility flag) in step with the repository. start() stores the filter values, creates
 * the panel with post() when UserControlPanelManager has no id or updates it with put() otherwise,
 * and marks the model active. The init collector reads the merged panel flows and drops every
 * result while inactive; otherwise it publishes the status, busy flag, errors and panel. On a
 * first conflict or not-found error after a start, it resends the stored values with the other
 * request. Requests only trigger the repository; every result comes back through the flows.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.controlpanel.repository.ControlPanelRepository
import app.errors.AppError
import app.errors.RepositoryError
import app.expand.FrontSourceExpand
import app.fetch.DataResource
import app.model.ControlPanel
import com.braredor.kmm.client.user.UserControlPanelManager
import com.braredor.kmm.data.config.ParcelConfigs as ControlPanelRepositoryConfigs
import com.braredor.manager.UserSessionManager
import com.braredor.util.emitEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ControlPanelViewModel(private val repository: ControlPanelRepository, private val controlPanelData: UserControlPanelManager) : ViewModel() {

    /**
     * The filter values from the last start(); selectAddress also overwrites addressId. The one
     * retry after a conflict or not-found error resends them.
     */
    private var minPrice = 0
    private var distanceMax = 0
    private var applicationsMax = 0
    private var categories = ""
    private var addressId = 0
    private var sybebexHiddenVisible = false
    /**
     * True from start() until a result that is not loading arrives, so start() calls made during a
     * pending cycle are dropped whole.
     */
    private var started = false
    /**
     * Limits the conflict/not-found retry to one per start(); start() resets it.
     */
    private var retried = false

    val saving : MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Cleared on a success or job-scheduler result.
     */
    val busy : MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val active : MediatorLiveData<Boolean> = MediatorLiveData()

    val controlPanel: MutableLiveData<ControlPanel> = MutableLiveData(UserSessionManager.controlPanel)

    // The filter screen's state: a slider moved by hand (panel updates no longer move it), and
    // values that differ from the saved panel.
    val settings: MutableLiveData<Boolean> = MutableLiveData(false)
    val isDirty: MutableLiveData<Boolean> = MutableLiveData(false)
    // The toolbar save item is hidden while a save is in flight.
    val saveVisibility: LiveData<Boolean> = saving.map { isSaving -> !isSaving }

    val message: MutableLiveData<DataResource.Status> = MutableLiveData()
    val error: MutableLiveData<RepositoryError> = MutableLiveData()

    private val config: FrontSourceExpand = ControlPanelRepositoryConfigs.expand

    init {
        // Both the initial load and the update results pass through one handler, so whichever flow
        // emits last sets the state.
        merge(repository.controlPanelFlow(), repository.controlPanelUpdateFlow()).onEach { dataResource ->
            // Updates are ignored until start() has activated the panel
            if (active.value != true) return@onEach
            // Sent for every accepted result, before active changes, so observers also see loading
            // states.
            message.emitEvent(dataResource?.status)
            // active stays true while the latest result is loading or a retry has been sent.
            active.value = DataResource.isLoading(dataResource)
            when (dataResource.status) {
                DataResource.Status.SUCCESS, DataResource.Status.JOB_SCHEDULER -> {
                    busy.value = false
                }
                DataResource.Status.ERROR -> {
                    // Conflict and not-found are retried once per start; after that every error is reported.
                    when (val type = dataResource.error?.type?.takeIf { !retried }) {
                        AppError.ApiError.GeneralError.ConflictError -> {
                            // The panel already exists: update it instead
                            retried = true
                            active.value = true
                            // Uses id 0 when the manager holds no panel.
                            repository.put(ControlPanelRepositoryConfigs.PutParams(
                                    getCpId() ?: 0,
                                    readUserId(),
                                    addressId,
                                    minPrice,
                                    distanceMax,
                                    applicationsMax,
                                    categories,
                                    isSybebexHiddenVisible = sybebexHiddenVisible
                            ))
                            // Returning here skips the started update below, so started stays true
                            // while the retry is in flight.
                            return@onEach
                        }
                        else -> {
                            if (type == AppError.ApiError.GeneralError.NotFoundError) {
                                // No panel yet: create it
                                retried = true
                                active.value = true
                                repository.post(ControlPanelRepositoryConfigs.PostParams(
                                        readUserId(),
                                        addressId,
                                        minPrice,
                                        distanceMax,
                                        applicationsMax,
                                        categories,
                                        isSybebexHiddenVisible = sybebexHiddenVisible
                                ))
                                return@onEach
                            } else {
                                // Errors other than a first conflict or not-found reach observers.
                                error.emitEvent(dataResource.error)
                            }
                        }
                    }
                }
                else -> {}
            }
            // After a terminal result started becomes false and start() can run again.
            started = DataResource.isLoading(dataResource)
            (dataResource.data as ControlPanel?)?.let {
               controlPanel.postValue(it)
            }
        }.flowOn(Dispatchers.Main).launchIn(viewModelScope)
    }

    /**
     * Null means the user has no panel yet, which makes start() and selectAddress() post instead
     * of put.
     */
    private fun getCpId() = controlPanelData.controlPanel?.id

    private fun readUserId(): Int {
        // Falls back to 0 when there is no current user.
        return UserSessionManager.settingsRepository.currentUserId() ?: 0
    }

    /**
     * The result is handled only while active is true; after a finished start cycle a refresh is
     * ignored.
     */
    fun refreshControlPanel() {
        viewModelScope.launch {
            repository.get(ControlPanelRepositoryConfigs.GetParam(
                readUserId()
            ))
        }
    }

    /**
     * Sends only the address and nulls for the other fields. It does not set active, so its result
     * is dropped unless a start cycle is still running. The stored addressId is reused by later
     * retries.
     */
    fun selectAddress( id : Int) {
        this.addressId = id
        // Read before the coroutine starts, so the choice of post or put reflects the manager's
        // state at call time.
        val cpId = getCpId()
        viewModelScope.launch {
            if (cpId == null) {
                repository.post(ControlPanelRepositoryConfigs.PostParams(
                        readUserId(),
                        id,
                        null,
                        null,
                        null,
                        null,
                        null
                ))
            } else {
                repository.put(ControlPanelRepositoryConfigs.PutParams(
                    cpId,
                    readUserId(),
                    id,
                    null,
                    null,
                    null,
                    null,
                    null
                ))
            }
        }
    }

    /**
     * When a cycle is already running, the call is ignored and none of the arguments are stored.
     */
    fun start(minPrice : Int, distanceMax : Int, applicationsMax: Int, categories: String, addressId : Int, sybebexHiddenVisible : Boolean) {
        if (!started) {
            started = true
            retried = false
            this.minPrice = minPrice
            this.distanceMax = distanceMax
            this.applicationsMax = applicationsMax
            this.categories = categories
            this.addressId = addressId
            this.sybebexHiddenVisible = sybebexHiddenVisible
            val cpId = getCpId()
            viewModelScope.launch {
                if (cpId == null) {
                    repository.post(ControlPanelRepositoryConfigs.PostParams(
                            readUserId(),
                            addressId,
                            minPrice,
                            distanceMax,
                            applicationsMax,
                            categories,
                            isSybebexHiddenVisible = sybebexHiddenVisible
                    ))
                } else {
                    repository.put(ControlPanelRepositoryConfigs.PutParams(
                            cpId,
                            readUserId(),
                            addressId,
                            minPrice,
                            distanceMax,
                            applicationsMax,
                            categories,
                            isSybebexHiddenVisible = sybebexHiddenVisible
                    ))
                }
            }
            // Turns on the init collector's handling of results, so responses to this request are
            // processed.
            active.value = true
        }
    }


}
