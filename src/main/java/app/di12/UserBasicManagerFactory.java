package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.braredor.kmm.client.user.UserBasicManager;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves UserBasicManager through KoinUserServices.getUserBasicManager on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class UserBasicManagerFactory implements Factory<UserBasicManager> {
    private final KoinUserServices module;
    private final Provider provider;

    public UserBasicManagerFactory(KoinUserServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserBasicManagerFactory create(KoinUserServices module, Provider provider) {
        return new UserBasicManagerFactory(module, provider);
    }

    @Override
    public UserBasicManager get() {
        return Preconditions.checkNotNullFromProvides(module.getUserBasicManager((KoinApplication) this.provider.get()));
    }
}
