package app.di12;

import com.braredor.kmm.client.remote.RemoteCounter;
import org.koin.core.KoinApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteCounterFactory implements Factory {
    private final RemoteConfigProvider module;
    private final Provider provider;

    public RemoteCounterFactory(RemoteConfigProvider remoteConfigProvider, Provider daggerProvider) {
        this.module = remoteConfigProvider;
        this.provider = daggerProvider;
    }

    public static RemoteCounterFactory create(RemoteConfigProvider remoteConfigProvider, Provider daggerProvider) {
        return new RemoteCounterFactory(remoteConfigProvider, daggerProvider);
    }

    public static RemoteCounter provideRemoteCounter(RemoteConfigProvider remoteConfigProvider, KoinApplication dependencyContainer) {
        // The RemoteCounter binding is backed by the module's getPaymentConfig. The value passes
        // checkNotNull before the cast.
        return (RemoteCounter) Preconditions.checkNotNull(remoteConfigProvider.getPaymentConfig(dependencyContainer));
    }

    @Override
    public RemoteCounter get() {
        // The container is re-fetched on each call, so every get() calls the module again.
        return provideRemoteCounter(this.module, (KoinApplication) this.provider.get());
    }
}
