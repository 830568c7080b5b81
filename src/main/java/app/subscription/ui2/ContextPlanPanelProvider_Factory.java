package app.subscription.ui2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the ContextPlanPanelProvider the payment graph gives its view models, a new one on each get().
 */
public final class ContextPlanPanelProvider_Factory implements Factory<ContextPlanPanelProvider> {
    private final Provider contextProvider;

    public ContextPlanPanelProvider_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextPlanPanelProvider get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static ContextPlanPanelProvider_Factory create(Provider contextProvider) {
        return new ContextPlanPanelProvider_Factory(contextProvider);
    }

    public static ContextPlanPanelProvider newInstance(android.content.Context context) {
        return new ContextPlanPanelProvider(context);
    }
}
