/*
 * Bridges KoinUserServices into Dagger for UserCreditCardManager. get() hands the stored service
 * and a KoinApplication from the held Provider to the static provideUserCreditCardManager, which
 * can also be called directly with explicit arguments.
 */
package app.di12;

import com.braredor.kmm.client.user.UserCreditCardManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies UserCreditCardManager from KoinUserServices, with a KoinApplication fetched per get();
 * reuse depends on KoinUserServices.
 */
public final class UserCreditCardManagerFactory implements Factory {
    private final KoinUserServices s;
    private final Provider provider;

    public UserCreditCardManagerFactory(KoinUserServices service, Provider p) {
        this.s = service;
        this.provider = p;
    }

    /**
     * Calls getUserCreditCardManager and throws NullPointerException if it returns null, so null
     * never reaches injection sites.
     */
    public static UserCreditCardManager provideUserCreditCardManager(KoinUserServices serv, KoinApplication paramsHolder) {
        return (UserCreditCardManager) Preconditions.checkNotNull(serv.getUserCreditCardManager(paramsHolder));
    }

    public static UserCreditCardManagerFactory create(KoinUserServices ser, Provider p) {
        return new UserCreditCardManagerFactory(ser, p);
    }

    /**
     * The KoinApplication cast is unchecked.
     */
    @Override
    public UserCreditCardManager get() {
        return provideUserCreditCardManager(this.s, (KoinApplication) this.provider.get());
    }
}
