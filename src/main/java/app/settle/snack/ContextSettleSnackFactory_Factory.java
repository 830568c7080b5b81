package app.settle.snack;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the ContextSettleSnackFactory the payment graph gives its view models, a new one on each get().
 */
public final class ContextSettleSnackFactory_Factory implements Factory<ContextSettleSnackFactory> {
    private final Provider contextProvider;

    public ContextSettleSnackFactory_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextSettleSnackFactory get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static ContextSettleSnackFactory_Factory create(Provider contextProvider) {
        return new ContextSettleSnackFactory_Factory(contextProvider);
    }

    public static ContextSettleSnackFactory newInstance(android.content.Context context) {
        return new ContextSettleSnackFactory(context);
    }
}
