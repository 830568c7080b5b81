package link.text;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the LinkTextProvider the payment graph gives its view models, a new one on each get().
 */
public final class LinkTextProvider_Factory implements Factory<LinkTextProvider> {
    private final Provider contextProvider;

    public LinkTextProvider_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LinkTextProvider get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static LinkTextProvider_Factory create(Provider contextProvider) {
        return new LinkTextProvider_Factory(contextProvider);
    }

    public static LinkTextProvider newInstance(android.content.Context context) {
        return new LinkTextProvider(context);
    }
}
