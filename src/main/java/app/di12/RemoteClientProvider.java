/*
 * Dagger Factory that resolves a new RemoteConfigClient on every get call, with no caching. It
 * takes a KoinApplication from the injected Provider and asks RemoteConfigProvider.getRemoteConfig
 * for the client. Preconditions.checkNotNullFromProvides then rejects a null result. The static
 * create and resolveClient methods give the same construction and lookup without an existing
 * factory instance.
 */
package app.di12;

import org.koin.core.KoinApplication;
import com.braredor.kmm.client.remote.RemoteConfigClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteClientProvider implements Factory {

    private final RemoteConfigProvider tokenSource;
    private final Provider requestSupplier;

    public RemoteClientProvider(RemoteConfigProvider provider, Provider requests) {
        tokenSource = provider;
        requestSupplier = requests;
    }

    public static RemoteClientProvider create(RemoteConfigProvider provider, Provider requests) {
        return new RemoteClientProvider(provider, requests);
    }

    /**
     * The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything other than a
     * RemoteConfigClient.
     */
    public static RemoteConfigClient resolveClient(RemoteConfigProvider provider, KoinApplication key) {
        return (RemoteConfigClient) Preconditions.checkNotNullFromProvides(provider.getRemoteConfig(key));
    }

    @Override
    public RemoteConfigClient get() {
        // The raw Provider is queried again on each call, and its value is cast to
        // KoinApplication, so a supplier of any other type fails here with ClassCastException.
        return resolveClient(tokenSource, (KoinApplication) requestSupplier.get());
    }
}
