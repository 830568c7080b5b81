package app.menu.driver;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the DriverMenuEntry the payment graph gives its view models, a new one on each get().
 */
public final class DriverMenuEntry_Factory implements Factory<DriverMenuEntry> {
    private final Provider contextProvider;

    public DriverMenuEntry_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DriverMenuEntry get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static DriverMenuEntry_Factory create(Provider contextProvider) {
        return new DriverMenuEntry_Factory(contextProvider);
    }

    public static DriverMenuEntry newInstance(android.content.Context context) {
        return new DriverMenuEntry(context);
    }
}
