package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.controlpanel.repository.ControlPanelRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves ControlPanelRepository through ServiceProvider.provideControlPanelRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class ControlPanelRepositoryFactory implements Factory<ControlPanelRepository> {
    private final ServiceProvider module;
    private final Provider provider;

    public ControlPanelRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ControlPanelRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new ControlPanelRepositoryFactory(module, provider);
    }

    @Override
    public ControlPanelRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideControlPanelRepository((KoinApplication) this.provider.get()));
    }
}
