/*
 * Supplies a new CacheViewModel on each get(), built from the Application and PrefsBase that two
 * injected providers resolve at that moment.
 */
package app.viewmodel3;

import android.app.Application;

import prefs.PrefsBase;
import dagger.internal.Factory;

public final class ViewModelFactoryProvider implements Factory {

    private final javax.inject.Provider applicationProvider;
    /**
     * Despite its name, this provider must yield a PrefsBase, since get() casts its result to that
     * type.
     */
    private final javax.inject.Provider loggerProvider;

    /**
     * Argument order matters: the first provider feeds the Application, the second feeds the
     * PrefsBase.
     */
    public ViewModelFactoryProvider(javax.inject.Provider daggerProvider, javax.inject.Provider daggerProvider2) {
        this.applicationProvider = daggerProvider;
        this.loggerProvider      = daggerProvider2;
    }

    public static ViewModelFactoryProvider create(javax.inject.Provider daggerProvider, javax.inject.Provider daggerProvider2) {
        return new ViewModelFactoryProvider(daggerProvider, daggerProvider2);
    }

    public static CacheViewModel newInstance(Application application, PrefsBase prefsBase) {
        return new CacheViewModel(application, prefsBase);
    }

    @Override
    public CacheViewModel get() {
        // Both providers are read again on every call, and the raw results are cast. A wrongly
        // typed binding fails here with ClassCastException.
        return newInstance((Application) applicationProvider.get(), (PrefsBase) loggerProvider.get());
    }
}
