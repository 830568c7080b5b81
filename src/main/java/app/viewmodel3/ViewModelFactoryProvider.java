package app.viewmodel3;

import android.app.Application;

import prefs.PrefsBase;
import w80.e_2;

public final class ViewModelFactoryProvider implements e_2 {

    private final n90.a_2 applicationProvider;
    /**
     * Must yield a PrefsBase, since get() casts its value to that type.
     */
    private final n90.a_2 loggerProvider;

    public ViewModelFactoryProvider(n90.a_2 daggerProvider, n90.a_2 daggerProvider2) {
        this.applicationProvider = daggerProvider;
        this.loggerProvider      = daggerProvider2;
    }

    public static ViewModelFactoryProvider create(n90.a_2 daggerProvider, n90.a_2 daggerProvider2) {
        return new ViewModelFactoryProvider(daggerProvider, daggerProvider2);
    }

    public static CacheViewModel newInstance(Application application, PrefsBase prefsBase) {
        return new CacheViewModel(application, prefsBase);
    }

    @Override
    public CacheViewModel get() {
        // Both providers are read on every get(), so each call builds a new CacheViewModel, and a
        // wrong type fails with ClassCastException.
        return newInstance((Application) applicationProvider.get(), (PrefsBase) loggerProvider.get());
    }
}
