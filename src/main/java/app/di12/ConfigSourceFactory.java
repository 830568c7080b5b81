package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import config.source.ConfigSource;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves ConfigSource through ServiceProvider.provideConfigSource on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class ConfigSourceFactory implements Factory<ConfigSource> {
    private final ServiceProvider module;
    private final Provider provider;

    public ConfigSourceFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigSourceFactory create(ServiceProvider module, Provider provider) {
        return new ConfigSourceFactory(module, provider);
    }

    @Override
    public ConfigSource get() {
        return Preconditions.checkNotNullFromProvides(module.provideConfigSource((KoinApplication) this.provider.get()));
    }
}
