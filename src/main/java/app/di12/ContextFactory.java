package app.di12;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds Context through CoreModule.provideContext, reading its inputs from the providers on each get().
 */
public final class ContextFactory implements Factory<Context> {
    private final CoreModule module;
    private final Provider application;

    public ContextFactory(CoreModule module, Provider application) {
        this.module = module;
        this.application = application;
    }

    public static ContextFactory create(CoreModule module, Provider application) {
        return new ContextFactory(module, application);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNullFromProvides(module.provideContext((Application) this.application.get()));
    }
}
