/*
 * Supplies a RemoteVersion from RemoteConfigProvider.getSDKKeyConfig, passing it the
 * KoinApplication that get() obtains from the provider on each call.
 */
package app.di12;

import com.braredor.kmm.client.remote.RemoteVersion;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class RemoteVersionFactory implements Factory {
    private final RemoteConfigProvider module;
    private final DaggerProvider provider;

    public RemoteVersionFactory(RemoteConfigProvider remoteConfigProvider, DaggerProvider daggerProvider) {
        this.module = remoteConfigProvider;
        this.provider = daggerProvider;
    }

    public static RemoteVersionFactory create(RemoteConfigProvider remoteConfigProvider, DaggerProvider daggerProvider) {
        return new RemoteVersionFactory(remoteConfigProvider, daggerProvider);
    }

    public static RemoteVersion provideRemoteVersion(RemoteConfigProvider remoteConfigProvider, KoinApplication dependencyContainer) {
        // The module result is cast to RemoteVersion and then checked, so a null throws
        // NullPointerException instead of being returned.
        return (RemoteVersion) Preconditions.checkNotNull(remoteConfigProvider.getSDKKeyConfig(dependencyContainer));
    }

    @Override
    public RemoteVersion get() {
        // No result is kept, so repeated get() calls repeat the provider read and the module call.
        return provideRemoteVersion(this.module, (KoinApplication) this.provider.get());
    }
}
