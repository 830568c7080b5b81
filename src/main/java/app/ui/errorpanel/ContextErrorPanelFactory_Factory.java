package app.ui.errorpanel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the ContextErrorPanelFactory the payment graph gives its view models, a new one on each get().
 */
public final class ContextErrorPanelFactory_Factory implements Factory<ContextErrorPanelFactory> {
    private final Provider contextProvider;

    public ContextErrorPanelFactory_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextErrorPanelFactory get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static ContextErrorPanelFactory_Factory create(Provider contextProvider) {
        return new ContextErrorPanelFactory_Factory(contextProvider);
    }

    public static ContextErrorPanelFactory newInstance(android.content.Context context) {
        return new ContextErrorPanelFactory(context);
    }
}
