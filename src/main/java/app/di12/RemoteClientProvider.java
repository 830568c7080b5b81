package app.di12;

import app.remote.ClientKey;
import com.braredor.kmm.client.remote.RemoteConfigClient;
import n90.a_2;
import w80.e_2;
import w80.i_2;

public final class RemoteClientProvider implements e_2 {

    private final RemoteConfigProvider tokenSource;
    private final a_2 requestSupplier;

    public RemoteClientProvider(RemoteConfigProvider provider, a_2 requests) {
        tokenSource = provider;
        requestSupplier = requests;
    }

    public static RemoteClientProvider create(RemoteConfigProvider provider, a_2 requests) {
        return new RemoteClientProvider(provider, requests);
    }

    /**
     * The cast throws ClassCastException if i_2.e returns anything other than a
     * RemoteConfigClient.
     */
    public static RemoteConfigClient resolveClient(RemoteConfigProvider provider, ClientKey key) {
        return (RemoteConfigClient) i_2.e(provider.getRemoteConfig(key));
    }

    /**
     * Nothing is cached here. Each call reads a fresh key from requestSupplier and resolves the
     * client again.
     */
    @Override
    public RemoteConfigClient get() {
        return resolveClient(tokenSource, (ClientKey) requestSupplier.get());
    }
}
