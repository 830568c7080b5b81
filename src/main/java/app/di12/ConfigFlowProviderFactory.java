/*
 * Creates a ConfigFlowProvider by passing the KoinApplication from its provider to
 * ServiceProvider.provideConfigFlowProvider. The static method lets callers that already hold the
 * container skip the provider.
 */
package app.di12;

import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;
import app.search.fetch.ConfigFlowProvider;

public final class ConfigFlowProviderFactory implements Factory {
    private final ServiceProvider module;
    /**
     * Queried on every get(), and its result is not retained.
     */
    private final DaggerProvider provider;

    public static ConfigFlowProvider provideConfigFlowProvider(ServiceProvider serviceProvider, KoinApplication dependencyContainer) {
        // checkNotNull throws NullPointerException if the module returns null, so a null result
        // fails here rather than at first use.
        return (ConfigFlowProvider) Preconditions.checkNotNull(serviceProvider.provideConfigFlowProvider(dependencyContainer));
    }

    public static ConfigFlowProviderFactory create(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        return new ConfigFlowProviderFactory(serviceProvider, daggerProvider);
    }

    public ConfigFlowProviderFactory(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        this.module = serviceProvider;
        this.provider = daggerProvider;
    }

    @Override
    public ConfigFlowProvider get() {
        // The provider's value must be a KoinApplication, or this cast throws
        // ClassCastException.
        return provideConfigFlowProvider(this.module, (KoinApplication) this.provider.get());
    }
}
