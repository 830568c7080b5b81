package f8;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the NextMessageProvider the payment graph gives its view models, a new one on each get().
 */
public final class NextMessageProvider_Factory implements Factory<NextMessageProvider> {
    private final Provider contextProvider;

    public NextMessageProvider_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NextMessageProvider get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static NextMessageProvider_Factory create(Provider contextProvider) {
        return new NextMessageProvider_Factory(contextProvider);
    }

    public static NextMessageProvider newInstance(android.content.Context context) {
        return new NextMessageProvider(context);
    }
}
