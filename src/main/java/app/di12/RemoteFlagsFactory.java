package app.di12;

import com.braredor.kmm.client.remote.RemoteFlags;
import org.koin.core.KoinApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteFlagsFactory implements Factory {
    private final RemoteConfigProvider module;
    private final Provider provider;

    public RemoteFlagsFactory(RemoteConfigProvider remoteConfigProvider, Provider daggerProvider) {
        this.module = remoteConfigProvider;
        this.provider = daggerProvider;
    }

    public static RemoteFlagsFactory create(RemoteConfigProvider remoteConfigProvider, Provider daggerProvider) {
        return new RemoteFlagsFactory(remoteConfigProvider, daggerProvider);
    }

    public static RemoteFlags provideRemoteFlags(RemoteConfigProvider remoteConfigProvider, KoinApplication dependencyContainer) {
        // The RemoteFlags binding is backed by the module's getFeatureConfig. The value passes
        // checkNotNull before the cast.
        return (RemoteFlags) Preconditions.checkNotNull(remoteConfigProvider.getFeatureConfig(dependencyContainer));
    }

    @Override
    public RemoteFlags get() {
        // The container is re-fetched on each call, so every get() calls the module again.
        return provideRemoteFlags(this.module, (KoinApplication) this.provider.get());
    }
}
