/*
 * Bridges KoinUserServices into Dagger for UserEmployeeManager. The static
 * provideUserEmployeeManager carries the service call and the null check, and get() supplies the
 * stored module plus a KoinApplication from the provider.
 */
package app.di12;

import com.braredor.kmm.client.user.UserEmployeeManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies UserEmployeeManager from KoinUserServices, passing a KoinApplication fetched on each
 * get(); the factory itself caches nothing.
 */
public final class UserEmployeeManagerFactory implements Factory {
    private final KoinUserServices module;
    private final Provider provider;

    public UserEmployeeManagerFactory(KoinUserServices koinUserServices, Provider provider) {
        this.module = koinUserServices;
        this.provider = provider;
    }

    /**
     * Throws NullPointerException when getUserEmployeeManager returns null.
     */
    public static UserEmployeeManager provideUserEmployeeManager(KoinUserServices koinUserServices, KoinApplication paramsHolder) {
        return (UserEmployeeManager) Preconditions.checkNotNull(koinUserServices.getUserEmployeeManager(paramsHolder));
    }

    public static UserEmployeeManagerFactory create(KoinUserServices koinUserServices, Provider provider) {
        return new UserEmployeeManagerFactory(koinUserServices, provider);
    }

    @Override
    public UserEmployeeManager get() {
        // The raw Provider result is cast to KoinApplication, so a different type throws
        // ClassCastException before the service is called.
        return provideUserEmployeeManager(module, (KoinApplication) provider.get());
    }
}
