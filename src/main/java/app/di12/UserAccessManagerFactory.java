/*
 * Supplies a UserAccessManager taken from KoinUserServices.getUserAccessManager, using the
 * KoinApplication that get() obtains from the provider.
 */
package app.di12;

import com.braredor.kmm.client.user.UserAccessManager;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class UserAccessManagerFactory implements Factory {
    private final KoinUserServices module;
    /**
     * Source of the KoinApplication that is passed to the module.
     */
    private final DaggerProvider provider;

    public UserAccessManagerFactory(KoinUserServices koinUserServices, DaggerProvider daggerProvider) {
        this.module = koinUserServices;
        this.provider = daggerProvider;
    }

    public static UserAccessManagerFactory create(KoinUserServices koinUserServices, DaggerProvider daggerProvider) {
        return new UserAccessManagerFactory(koinUserServices, daggerProvider);
    }

    public static UserAccessManager provideUserAccessManager(KoinUserServices koinUserServices, KoinApplication dependencyContainer) {
        // A null from KoinUserServices fails checkNotNull with NullPointerException instead of
        // reaching the caller.
        return (UserAccessManager) Preconditions.checkNotNull(koinUserServices.getUserAccessManager(dependencyContainer));
    }

    @Override
    public UserAccessManager get() {
        // The provider and the module are both called again on each request, and a value that is
        // not a KoinApplication throws ClassCastException.
        return provideUserAccessManager(this.module, (KoinApplication) this.provider.get());
    }
}
