/*
 * Supplies a UserAddressManager from KoinUserServices.getUserAddressManager, using the
 * KoinApplication that get() reads from its provider. It takes the same steps as
 * UserAccessManagerFactory with a different module method.
 */
package app.di12;

import com.braredor.kmm.client.user.UserAddressManager;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class UserAddressManagerFactory implements Factory {
    private final KoinUserServices module;
    /**
     * Queried on every get(); nothing is cached between calls.
     */
    private final DaggerProvider provider;

    public UserAddressManagerFactory(KoinUserServices koinUserServices, DaggerProvider daggerProvider) {
        this.module = koinUserServices;
        this.provider = daggerProvider;
    }

    public static UserAddressManagerFactory create(KoinUserServices koinUserServices, DaggerProvider daggerProvider) {
        return new UserAddressManagerFactory(koinUserServices, daggerProvider);
    }

    public static UserAddressManager provideUserAddressManager(KoinUserServices koinUserServices, KoinApplication dependencyContainer) {
        // The module result is cast to UserAddressManager before checkNotNull, which throws
        // NullPointerException on null.
        return (UserAddressManager) Preconditions.checkNotNull(koinUserServices.getUserAddressManager(dependencyContainer));
    }

    @Override
    public UserAddressManager get() {
        // A provider value that is not a KoinApplication fails this cast.
        return provideUserAddressManager(this.module, (KoinApplication) this.provider.get());
    }
}
