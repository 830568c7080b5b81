/*
 * Dagger factory that builds a ContextHolder. get() takes a Context from the supplied provider,
 * casts it, and wraps it through newInstance, so each get() call yields a new holder; create() is
 * the static way to construct the factory.
 */
package app.contextprovider;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    private final Provider contextProvider;

    public ContextFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static ContextHolder newInstance(Context context) {
        return new ContextHolder(context);
    }

    @Override
    public ContextHolder get() {
        return newInstance(
                (Context) this.contextProvider.get()
        );
    }
}
