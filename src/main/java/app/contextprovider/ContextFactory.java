package app.contextprovider;

import android.content.Context;

import n90.a_2;

import w80.e_2;

public final class ContextFactory implements e_2 {
    private final a_2 contextProvider;

    public ContextFactory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(a_2 contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static ContextHolder newInstance(Context context) {
        return new ContextHolder(context);
    }

    /**
     * Each call reads the provider again and wraps the result in a new ContextHolder.
     */
    @Override
    public ContextHolder get() {
        return newInstance(
                (Context) this.contextProvider.get()
        );
    }
}
