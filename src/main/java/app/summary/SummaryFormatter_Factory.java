package app.summary;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the SummaryFormatter the payment graph gives its view models, a new one on each get().
 */
public final class SummaryFormatter_Factory implements Factory<SummaryFormatter> {
    private final Provider contextProvider;

    public SummaryFormatter_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SummaryFormatter get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static SummaryFormatter_Factory create(Provider contextProvider) {
        return new SummaryFormatter_Factory(contextProvider);
    }

    public static SummaryFormatter newInstance(android.content.Context context) {
        return new SummaryFormatter(context);
    }
}
