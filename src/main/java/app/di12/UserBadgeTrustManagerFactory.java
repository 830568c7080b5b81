package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.braredor.kmm.client.user.UserBadgeTrustManager;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves UserBadgeTrustManager through KoinUserServices.getUserBadgeTrustManager on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class UserBadgeTrustManagerFactory implements Factory<UserBadgeTrustManager> {
    private final KoinUserServices module;
    private final Provider provider;

    public UserBadgeTrustManagerFactory(KoinUserServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserBadgeTrustManagerFactory create(KoinUserServices module, Provider provider) {
        return new UserBadgeTrustManagerFactory(module, provider);
    }

    @Override
    public UserBadgeTrustManager get() {
        return Preconditions.checkNotNullFromProvides(module.getUserBadgeTrustManager((KoinApplication) this.provider.get()));
    }
}
