package app.di12;

import com.braredor.kmm.client.ClientSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies ClientSession from KoinDeviceServices with a KoinApplication pulled on every get();
 * the factory caches nothing.
 */
public final class ClientSessionFactory implements Factory {
    private final KoinDeviceServices module;
    private final Provider provider;


    public ClientSessionFactory(KoinDeviceServices koinDeviceServices, Provider daggerProvider) {
        this.module = koinDeviceServices;
        this.provider = daggerProvider;
    }

    /**
     * A null session throws NullPointerException here rather than reaching the injection site.
     */
    public static ClientSession provideClientSession(KoinDeviceServices koinDeviceServices, KoinApplication paramsHolder) {
        return (ClientSession) Preconditions.checkNotNull(koinDeviceServices.getClientSession(paramsHolder));
    }

    public static ClientSessionFactory create(KoinDeviceServices koinDeviceServices, Provider daggerProvider) {
        return new ClientSessionFactory(koinDeviceServices, daggerProvider);
    }

    /**
     * Provider is raw, so a provider of another type fails with ClassCastException here.
     */
    @Override
    public ClientSession get() {
        return provideClientSession(this.module, (KoinApplication) this.provider.get());
    }
}
