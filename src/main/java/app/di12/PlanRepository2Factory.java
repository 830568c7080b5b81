/*
 * Supplies a PlanRepository2 by feeding the KoinApplication from its provider into the
 * ServiceProvider module. get() repeats both steps on each call and keeps nothing.
 */
package app.di12;

import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import app.plan.PlanRepository2;
import inject.DaggerProvider;

public final class PlanRepository2Factory implements Factory {
    private final ServiceProvider module;
    private final DaggerProvider provider;

    public static PlanRepository2 providePlanRepository2(ServiceProvider serviceProvider, KoinApplication dependencyContainer) {
        // The module method called is providePlanRepository. Its result is cast to
        // PlanRepository2, so a different runtime type throws ClassCastException, and a null
        // throws NullPointerException.
        return (PlanRepository2) Preconditions.checkNotNull(serviceProvider.providePlanRepository(dependencyContainer));
    }

    public static PlanRepository2Factory create(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        return new PlanRepository2Factory(serviceProvider, daggerProvider);
    }

    public PlanRepository2Factory(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        this.module = serviceProvider;
        this.provider = daggerProvider;
    }

    @Override
    public PlanRepository2 get() {
        // The provider must supply a KoinApplication. Any other type fails the cast here.
        return providePlanRepository2(this.module, (KoinApplication) this.provider.get());
    }
}
