package app.di12;

import com.braredor.kmm.client.user.UserChildManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies UserChildManager from KoinUserServices, with a KoinApplication fetched per call; the
 * factory keeps no instance.
 */
public final class UserChildManagerFactory implements Factory {
    private final KoinUserServices module;
    private final Provider provider;

    public UserChildManagerFactory(KoinUserServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserChildManagerFactory create(KoinUserServices module, Provider provider) {
        return new UserChildManagerFactory(module, provider);
    }

    /**
     * Throws NullPointerException when getUserChildManager returns null.
     */
    public static UserChildManager provideUserChildManager(KoinUserServices mod, KoinApplication p) {
        return (UserChildManager) Preconditions.checkNotNull(mod.getUserChildManager(p));
    }

    /**
     * Provider is raw, so the KoinApplication cast is unchecked.
     */
    @Override
    public UserChildManager get() {
        return provideUserChildManager(module, (KoinApplication) provider.get());
    }
}
