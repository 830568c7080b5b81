/*
 * Bridges KoinUserServices into Dagger for UserCharterManager. The static
 * provideUserCharterManager holds the service call and the null check, and get() supplies the
 * stored module and a KoinApplication from the provider.
 */
package app.di12;

import com.braredor.kmm.client.user.UserCharterManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies UserCharterManager from KoinUserServices, passing a KoinApplication fetched on each call;
 * whether instances are shared is up to KoinUserServices.
 */
public final class UserCharterManagerFactory implements Factory {
    private final KoinUserServices module;
    private final Provider provider;

    public UserCharterManagerFactory(KoinUserServices koinUserServices, Provider provider) {
        this.module = koinUserServices;
        this.provider = provider;
    }

    public static UserCharterManagerFactory create(KoinUserServices koinUserServices, Provider provider) {
        return new UserCharterManagerFactory(koinUserServices, provider);
    }

    /**
     * Calls getUserCharterManager and throws NullPointerException if it returns null.
     */
    public static UserCharterManager provideUserCharterManager(KoinUserServices koinUserServices, KoinApplication paramsHolder) {
        return (UserCharterManager) Preconditions.checkNotNull(koinUserServices.getUserCharterManager(paramsHolder));
    }

    @Override
    public UserCharterManager get() {
        // The raw Provider result is cast to KoinApplication, so any other type throws
        // ClassCastException before the service is called.
        return provideUserCharterManager(this.module, (KoinApplication) this.provider.get());
    }
}
