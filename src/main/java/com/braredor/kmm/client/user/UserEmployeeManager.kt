/*
 * Holds the current employee and company in memory, republishes each change on a one-slot
 * replaying shared flow and has subclasses persist state through writePreferences. Updates arrive
 * from two repository flows, collected in UserClient.scope from construction onward, and from
 * setUser when the user was fetched with matching expands. Every update goes through setEmployee
 * or setCompany, which also refresh the id fields, and flush resets both to null.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.expand.CompanyExpand
import app.expand.EmployeeExpand
import app.expand.Expand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.model.Company
import app.model.Employee
import app.model.User
import app.repository.employee.EmployeeRepository2
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class UserEmployeeManager(
    employeeRepository: EmployeeRepository2,
    private val preferencesStore: DataStore<Preferences>
): UserPreferencesStore {

    //<editor-fold desc="Employee">
    private var _employee: Employee? = null
    var employeeId: Int? = null
    val employee: Employee? get() = _employee
    /**
     * A replay of 1 lets a collector that subscribes late still receive the last employee, or null
     * after flush.
     */
    private val employeeFlow = MutableSharedFlow<Employee?>(1)
    val employeeFlowView: Flow<Employee?> = employeeFlow
    //</editor-fold>

    //<editor-fold desc="Company">
    private var _company: Company? = null
    var companyId: Int? = null
    val company: Company? get() = _company
    private val companyFlow = MutableSharedFlow<Company?>(1)
    private val companyFlowView: Flow<Company?> = companyFlow
    //</editor-fold>

    private fun setEmployee(value: Employee?) {
        // The cached employee has its company cleared, while the flow below still receives the
        // value as passed, company included; the company is kept in _company instead.
        _employee = value?.copy(company = null)
        employeeId = value?.id
        // Emission is launched rather than awaited, so the fields are already updated before
        // collectors see the value.
        UserClient.scope.launch { employeeFlow.emit(value) }
    }

    private fun setCompany(value: Company?) {
        _company = value
        companyId = value?.id
        UserClient.scope.launch { companyFlow.emit(value) }
    }

    init {
        employeeRepository.states
            .onEach {
                // A resource without data leaves the cached values as they are; return@onEach ends
                // only this lambda, so preferences are still written below.
                val employee = it.data as Employee? ?: return@onEach
                this.setEmployee(employee)
                val company = employee.company ?: return@onEach
                this.setCompany(company)
            }
            .onEach {
                preferencesStore.edit { writePreferences(it) }
            }
            .launchIn(UserClient.scope)
        employeeRepository.postStates
            .onEach {
                // Terminal resources are ignored here, unlike in states above.
                if (it.isLoading()) return@onEach
                val employee = it.data as Employee? ?: return@onEach
                this.setEmployee(employee)
                val company = employee.company ?: return@onEach
                this.setCompany(company)
            }
            .onEach {
                preferencesStore.edit { writePreferences(it) }
            }
            .launchIn(UserClient.scope)
    }

    override fun setUser(user: User, expands: List<Expand>?) {
        expands?.forEach { expand ->
            when (expand) {
                is EmployeeExpand -> {
                    // Later expands in the list win: for [CompanyExpand, EmployeeExpand with a
                    // nested CompanyExpand] the company ends up as user.employee?.company, not
                    // user.company.
                    this.setEmployee(user.employee)

                    (expand.expands ?: emptyList<Expand>()).any { it is CompanyExpand }
                        .let { if (it) this.setCompany(user.employee?.company) }
                }

                is CompanyExpand -> this.setCompany(user.company)
            }
        }
    }

    override fun flush() {
        setEmployee(null)
        setCompany(null)
    }

    abstract override suspend fun writePreferences(prefs: MutablePreferences)

    override fun toString(): String {
        return "UserEmployeeManager(companyId=$companyId, employeeId=$employeeId)"
    }
}
