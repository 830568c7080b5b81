/*
 * Creates a PriceTextFormatter from the Context that its provider supplies, building a fresh
 * instance on every get() call.
 */
package app.ui.format;

import android.content.Context;

import inject.Factory;
import inject.DaggerProvider;

public final class ManagerFactory implements Factory {
    private final DaggerProvider contextProvider;

    public ManagerFactory(DaggerProvider provider) {
        this.contextProvider = provider;
    }

    public static ManagerFactory create(DaggerProvider provider) {
        return new ManagerFactory(provider);
    }

    public static PriceTextFormatter provideManager(Context context) {
        // The object is constructed directly, so no null check is needed: a new expression never
        // yields null.
        return new PriceTextFormatter(context);
    }

    @Override
    public PriceTextFormatter get() {
        return provideManager((Context) this.contextProvider.get());
    }
}
