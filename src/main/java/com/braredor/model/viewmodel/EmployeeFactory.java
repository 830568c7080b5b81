/*
 * Dagger factory producing an EmployeeViewModel from an employee repository and executors. get()
 * resolves both providers and hands them to newInstance, which calls the constructor; create()
 * wraps the providers.
 */
package com.braredor.model.viewmodel;

import app.repository.employee.EmployeeRepository2;
import app.state.AppExecutors;

public final class EmployeeFactory implements dagger.internal.Factory {
    private final javax.inject.Provider employeeRepositoryProvider;
    private final javax.inject.Provider appExecutorsProvider;

    /**
     * The repository is the first provider and executors the second; create() and get() rely on
     * this order.
     */
    public EmployeeFactory(javax.inject.Provider provider, javax.inject.Provider provider_2) {
        this.employeeRepositoryProvider = provider;
        this.appExecutorsProvider = provider_2;
    }

    public static EmployeeFactory create(javax.inject.Provider provider, javax.inject.Provider provider_2) {
        return new EmployeeFactory(provider, provider_2);
    }

    public static EmployeeViewModel newInstance(EmployeeRepository2 employeeRepository, AppExecutors appExecutors) {
        return new EmployeeViewModel(employeeRepository, appExecutors);
    }

    @Override
    public EmployeeViewModel get() {
        return newInstance((EmployeeRepository2) this.employeeRepositoryProvider.get(), (AppExecutors) this.appExecutorsProvider.get());
    }
}
