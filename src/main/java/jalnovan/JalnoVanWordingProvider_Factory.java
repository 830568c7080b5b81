package jalnovan;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the JalnoVanWordingProvider the payment graph gives its view models, a new one on each get().
 */
public final class JalnoVanWordingProvider_Factory implements Factory<JalnoVanWordingProvider> {
    private final Provider contextProvider;

    public JalnoVanWordingProvider_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public JalnoVanWordingProvider get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static JalnoVanWordingProvider_Factory create(Provider contextProvider) {
        return new JalnoVanWordingProvider_Factory(contextProvider);
    }

    public static JalnoVanWordingProvider newInstance(android.content.Context context) {
        return new JalnoVanWordingProvider(context);
    }
}
