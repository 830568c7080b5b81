package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.braredor.kmm.client.user.UserBankAccountManager;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves UserBankAccountManager through KoinUserServices.getUserBankAccountManager on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class UserBankAccountManagerFactory implements Factory<UserBankAccountManager> {
    private final KoinUserServices module;
    private final Provider provider;

    public UserBankAccountManagerFactory(KoinUserServices module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserBankAccountManagerFactory create(KoinUserServices module, Provider provider) {
        return new UserBankAccountManagerFactory(module, provider);
    }

    @Override
    public UserBankAccountManager get() {
        return Preconditions.checkNotNullFromProvides(module.getUserBankAccountManager((KoinApplication) this.provider.get()));
    }
}
