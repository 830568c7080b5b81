package com.braredor.model.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Employee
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
    val loadingState = MutableLiveData<ProgressBarState>()
    val config = EmployeeRepositoryConfig.instance.expandDefault

    val userInfo = MutableLiveData(UserSessionManager.authRepository to UserSessionManager.analyticsRepository.childrenFlow)
    val events = MediatorLiveData<Event<String>>()
    val employeeState =
        MutableLiveData<Pair<Employee, Company>?>()

    init {
        employeeRepo.userInfoFlow
            .onEach { userInfo.value = it.data to it.data?.company }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        employeeRepo.employeeFlow
            .onEach {
                // Emissions without data return here and leave employeeState unchanged.
                val employee = it.data ?: return@onEach
                employeeState.value = employee to employee.company
                reportError(appExecutors, it, events)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // Runs once per ViewModel instance. The id comes from fetchUserId, so 0 is sent when
            // no user id is stored.
            employeeRepo.fetchEmployee(
                EmployeeRepositoryConfig.GetParams(
                    fetchUserId(),
                    config
                )
            )
        }
    }

    val refreshTrigger = MutableLiveData<Event<Unit>>()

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
            employeeRepo.updateEmail(
                EmployeeRepositoryConfig.PostParams(
                    fetchUserId(),
                    email
                )
            )
        }
    }
}
