package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config.flow.ConfigFlowSource;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves ConfigFlowSource through ServiceProvider.provideConfigFlowSource on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class ConfigFlowSourceFactory implements Factory<ConfigFlowSource> {
    private final ServiceProvider module;
    private final Provider provider;

    public ConfigFlowSourceFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigFlowSourceFactory create(ServiceProvider module, Provider provider) {
        return new ConfigFlowSourceFactory(module, provider);
    }

    @Override
    public ConfigFlowSource get() {
        return Preconditions.checkNotNullFromProvides(module.provideConfigFlowSource((KoinApplication) this.provider.get()));
    }
}
