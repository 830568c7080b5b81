package messages;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the ContextMessageSource the payment graph gives its view models, a new one on each get().
 */
public final class ContextMessageSource_Factory implements Factory<ContextMessageSource> {
    private final Provider contextProvider;

    public ContextMessageSource_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextMessageSource get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static ContextMessageSource_Factory create(Provider contextProvider) {
        return new ContextMessageSource_Factory(contextProvider);
    }

    public static ContextMessageSource newInstance(android.content.Context context) {
        return new ContextMessageSource(context);
    }
}
