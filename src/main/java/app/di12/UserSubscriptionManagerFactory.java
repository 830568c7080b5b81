package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.braredor.kmm.client.user.UserSubscriptionManager;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves UserSubscriptionManager through KoinUserServices.getUserSubscriptionManager on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class UserSubscriptionManagerFactory implements Factory<UserSubscriptionManager> {
    private final KoinUserServices module;
    private final Provider provider;

    public UserSubscriptionManagerFactory(KoinUserServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserSubscriptionManagerFactory create(KoinUserServices module, Provider provider) {
        return new UserSubscriptionManagerFactory(module, provider);
    }

    @Override
    public UserSubscriptionManager get() {
        return Preconditions.checkNotNullFromProvides(module.getUserSubscriptionManager((KoinApplication) this.provider.get()));
    }
}
