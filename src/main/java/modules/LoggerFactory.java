package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prefs.PrefsBase;

/**
 * The cache view model's PrefsBase, from BabysittingModule.provideCache over the Application read on each get().
 */
public final class LoggerFactory implements Factory<PrefsBase> {
    private final BabysittingModule module;
    private final Provider application;

    public LoggerFactory(BabysittingModule module, Provider application) {
        this.module = module;
        this.application = application;
    }

    public static LoggerFactory create(BabysittingModule module, Provider application) {
        return new LoggerFactory(module, application);
    }

    @Override
    public PrefsBase get() {
        return Preconditions.checkNotNullFromProvides(module.provideCache((Application) application.get()));
    }
}
