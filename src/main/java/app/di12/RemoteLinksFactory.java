/*
 * Supplies RemoteLinks by asking RemoteConfigProvider.getURLSettingsConfig for a value built from
 * the KoinApplication that get() reads from the provider.
 */
package app.di12;

import com.braredor.kmm.client.remote.RemoteLinks;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class RemoteLinksFactory implements Factory {
    private final RemoteConfigProvider module;
    private final DaggerProvider provider;

    public RemoteLinksFactory(RemoteConfigProvider remoteConfigProvider, DaggerProvider daggerProvider) {
        this.module = remoteConfigProvider;
        this.provider = daggerProvider;
    }

    public static RemoteLinksFactory create(RemoteConfigProvider remoteConfigProvider, DaggerProvider daggerProvider) {
        return new RemoteLinksFactory(remoteConfigProvider, daggerProvider);
    }

    public static RemoteLinks provideRemoteLinks(RemoteConfigProvider remoteConfigProvider, KoinApplication dependencyContainer) {
        // The value is cast to RemoteLinks before the null check, so a wrong type fails with
        // ClassCastException and a null fails with NullPointerException.
        return (RemoteLinks) Preconditions.checkNotNull(remoteConfigProvider.getURLSettingsConfig(dependencyContainer));
    }

    @Override
    public RemoteLinks get() {
        // Each call consults the provider and the module again, and nothing is cached.
        return provideRemoteLinks(this.module, (KoinApplication) this.provider.get());
    }
}
