package app.di12;

import com.braredor.kmm.client.remote.RemoteUrls;
import org.koin.core.KoinApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteUrlsFactory implements Factory {
    private final RemoteConfigProvider module;
    private final Provider provider;

    public RemoteUrlsFactory(RemoteConfigProvider remoteConfigProvider, Provider daggerProvider) {
        this.module = remoteConfigProvider;
        this.provider = daggerProvider;
    }

    public static RemoteUrlsFactory create(RemoteConfigProvider remoteConfigProvider, Provider daggerProvider) {
        return new RemoteUrlsFactory(remoteConfigProvider, daggerProvider);
    }

    public static RemoteUrls provideRemoteUrls(RemoteConfigProvider remoteConfigProvider, KoinApplication dependencyContainer) {
        // The RemoteUrls binding is backed by the module's getAPIConfig. The value passes
        // checkNotNull before the cast.
        return (RemoteUrls) Preconditions.checkNotNull(remoteConfigProvider.getAPIConfig(dependencyContainer));
    }

    @Override
    public RemoteUrls get() {
        // The container is re-fetched on each call, so every get() calls the module again.
        return provideRemoteUrls(this.module, (KoinApplication) this.provider.get());
    }
}
