/*
 * Creates a new SplitInstallInfoProvider on each get() call from the Context its provider
 * supplies. The result is typed as Object.
 */
package splitinstall;

import android.content.Context;

import splitcore.Provider;

public final class SplitInstallInfoProviderFactory implements Provider {
    private final Provider contextProvider;

    public SplitInstallInfoProviderFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static SplitInstallInfoProviderFactory create(Provider provider) {
        return new SplitInstallInfoProviderFactory(provider);
    }

    @Override
    public final Object get() {
        // A provider value that is not a Context throws ClassCastException.
        return new SplitInstallInfoProvider((Context) this.contextProvider.get());
    }
}
