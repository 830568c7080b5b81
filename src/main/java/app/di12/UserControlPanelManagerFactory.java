/*
 * Bridges KoinUserServices into Dagger for UserControlPanelManager. The static
 * provideUserControlPanelManager does the service call and the null check, and get() supplies the
 * stored service and a KoinApplication.
 */
package app.di12;

import com.braredor.kmm.client.user.UserControlPanelManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies UserControlPanelManager from KoinUserServices, passing a KoinApplication fetched on each
 * get(); no instance is kept.
 */
public final class UserControlPanelManagerFactory implements Factory {
    private final KoinUserServices serv;
    private final Provider provider;

    public UserControlPanelManagerFactory(KoinUserServices ser, Provider p) {
        this.serv = ser;
        this.provider = p;
    }

    /**
     * Throws NullPointerException when getUserControlPanelManager returns null.
     */
    public static UserControlPanelManager provideUserControlPanelManager(KoinUserServices s, KoinApplication params) {
        return (UserControlPanelManager) Preconditions.checkNotNull(s.getUserControlPanelManager(params));
    }

    public static UserControlPanelManagerFactory create(KoinUserServices s, Provider p) {
        return new UserControlPanelManagerFactory(s, p);
    }

    @Override
    public UserControlPanelManager get() {
        // The raw Provider result is cast to KoinApplication, so any other type throws
        // ClassCastException here.
        return provideUserControlPanelManager(serv, (KoinApplication) provider.get());
    }
}
