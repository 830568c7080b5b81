/*
 * Bridges ServiceProvider into Dagger for EmployeeRepository2. The static
 * provideEmployeeRepository2 makes the module call and the null check, and get() only supplies the
 * stored module plus a KoinApplication from the provider.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repository.employee.EmployeeRepository2;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves EmployeeRepository2 through ServiceProvider.resolveEmployeeRepository on each get(),
 * passing a freshly fetched KoinApplication; reuse depends on ServiceProvider.
 */
public final class EmployeeRepository2Factory implements Factory {
    private final ServiceProvider module;
    private final Provider provider;

    public EmployeeRepository2Factory(ServiceProvider serviceProvider, Provider provider) {
        this.module = serviceProvider;
        this.provider = provider;
    }

    public static EmployeeRepository2 provideEmployeeRepository2(ServiceProvider serviceProvider, KoinApplication paramsHolder) {
        // Delegates to ServiceProvider.provideEmployeeRepository and casts its result to
        // EmployeeRepository2. A null return throws NullPointerException.
        return (EmployeeRepository2) Preconditions.checkNotNull(serviceProvider.provideEmployeeRepository(paramsHolder));
    }

    public static EmployeeRepository2Factory create(ServiceProvider serviceProvider, Provider provider) {
        return new EmployeeRepository2Factory(serviceProvider, provider);
    }

    @Override
    public EmployeeRepository2 get() {
        // The raw Provider value is cast to KoinApplication, so any other type throws
        // ClassCastException.
        return provideEmployeeRepository2(module, (KoinApplication) provider.get());
    }
}
