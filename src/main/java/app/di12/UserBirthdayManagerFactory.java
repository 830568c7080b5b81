package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.braredor.kmm.client.user.UserBirthdayManager;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves UserBirthdayManager through KoinUserServices.getUserBirthdayManager on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class UserBirthdayManagerFactory implements Factory<UserBirthdayManager> {
    private final KoinUserServices module;
    private final Provider provider;

    public UserBirthdayManagerFactory(KoinUserServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserBirthdayManagerFactory create(KoinUserServices module, Provider provider) {
        return new UserBirthdayManagerFactory(module, provider);
    }

    @Override
    public UserBirthdayManager get() {
        return Preconditions.checkNotNullFromProvides(module.getUserBirthdayManager((KoinApplication) this.provider.get()));
    }
}
