package com.braredor.model.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Company
import app.model.Employee
import app.errors.RepositoryError
import app.repository.employee.EmployeeRepository2
import app.state.AppExecutors
import app.state.reportError
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.manager.UserSessionManager
import com.braredor.util.emitEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Exposes the employee and user info as LiveData. Repository flows are collected in
 * viewModelScope, so collection stops when the ViewModel is cleared.
 */
class EmployeeViewModel(
    private val employeeRepo: EmployeeRepository2,
    private val appExecutors: AppExecutors
) : ViewModel() {
    val loadingState = MutableLiveData<String>()
    val config = EmployeeRepositoryConfig.expandFirst

    val userInfo = MutableLiveData<Pair<Employee?, Company?>>()
    val events = MediatorLiveData<RepositoryError?>()
    val employeeState =
        MutableLiveData<Pair<Employee, Company?>?>()

    init {
        employeeRepo.states
            .onEach { (it.data as? Employee).let { employee -> userInfo.value = employee to employee?.company } }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        employeeRepo.postStates
            .onEach {
                // A failed registration carries no data: its error is reported, and emissions
                // without data leave employeeState unchanged.
                appExecutors.reportError(it, events)
                val employee = it.data as? Employee ?: return@onEach
                employeeState.value = employee to employee.company
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        // Dispatched after the two collectors above (flowOn(Main) subscribes them on the main looper's next turn):
        // states keeps no value, and an answer sent before they subscribe would be lost.
        viewModelScope.launch(Dispatchers.Main) {
            // Runs once per ViewModel instance. The id comes from fetchUserId, so 0 is sent when
            // no user id is stored.
            employeeRepo.get(
                EmployeeRepositoryConfig.GetParams(
                    fetchUserId(),
                    config
                )
            )
        }
    }

    val refreshTrigger = MutableLiveData<Unit>()

    // Falls back to 0 when no user id is stored
    private fun fetchUserId(): Int {
        return UserSessionManager.settingsRepository.userId ?: 0
    }

    fun refresh() {
        // Only emits on refreshTrigger and does not call the repository itself.
        emitEvent(refreshTrigger, Unit)
    }

    override fun onCleared() {}

    fun updateEmail(email: String) {
        viewModelScope.launch {
            // The user id is read when this is called, so it falls back to 0 when none is stored.
            employeeRepo.post(
                EmployeeRepositoryConfig.PostParams(
                    fetchUserId(),
                    email
                )
            )
        }
    }
}
