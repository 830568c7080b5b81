package app.di12;

import app.intent.RouteData;
import app.navigation2.MailContactNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds MailContactNavigator through RouteModule.provideMailContactNavigator, reading its inputs from the providers on each get().
 */
public final class MailContactNavigatorFactory implements Factory<MailContactNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public MailContactNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static MailContactNavigatorFactory create(RouteModule module, Provider routeData) {
        return new MailContactNavigatorFactory(module, routeData);
    }

    @Override
    public MailContactNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideMailContactNavigator((RouteData) this.routeData.get()));
    }
}
