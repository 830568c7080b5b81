/*
 * Bridges KoinUserServices into Dagger for UserClient. get() passes the stored module and a
 * KoinApplication from the held Provider to the static provideUserClient, which can also be used
 * without a factory instance.
 */
package app.di12;

import com.braredor.kmm.client.UserClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies UserClient through KoinUserServices.getClientService, with a KoinApplication fetched on
 * each call.
 */
public final class UserClientFactory implements Factory {
    private final KoinUserServices module;
    private final Provider provider;

    public UserClientFactory(KoinUserServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Delegates to getClientService, casts the result to UserClient and throws
     * NullPointerException if it is null.
     */
    public static UserClient provideUserClient(KoinUserServices mod, KoinApplication paramsHolder) {
        return (UserClient) Preconditions.checkNotNull(mod.getClientService(paramsHolder));
    }

    public static UserClientFactory create(KoinUserServices mod, Provider p) {
        return new UserClientFactory(mod, p);
    }

    /**
     * The KoinApplication cast is unchecked.
     */
    @Override
    public UserClient get() {
        // A value that is not a KoinApplication stops here with ClassCastException before
        // getClientService runs.
        return provideUserClient(module, (KoinApplication) provider.get());
    }
}
