package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.braredor.kmm.client.user.UserSybebexManager;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves UserSybebexManager through KoinUserServices.getUserSybebexManager on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class UserBabysittingManagerFactory implements Factory<UserSybebexManager> {
    private final KoinUserServices module;
    private final Provider provider;

    public UserBabysittingManagerFactory(KoinUserServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserBabysittingManagerFactory create(KoinUserServices module, Provider provider) {
        return new UserBabysittingManagerFactory(module, provider);
    }

    @Override
    public UserSybebexManager get() {
        return Preconditions.checkNotNullFromProvides(module.getUserSybebexManager((KoinApplication) this.provider.get()));
    }
}
