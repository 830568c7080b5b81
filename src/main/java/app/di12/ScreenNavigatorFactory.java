package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import navigation.ScreenNavigator;

/**
 * Builds ScreenNavigator from RouteModule and the RouteData fetched per call; any reuse depends on
 * the module.
 *
 * Builds a ScreenNavigator through RouteModule for the RouteData that the provider yields on every
 * get.
 */
public final class ScreenNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public ScreenNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * A null navigator throws NullPointerException here.
     */
    public static ScreenNavigator provideScreenNavigator(RouteModule module, RouteData routeData) {
        return (ScreenNavigator) Preconditions.checkNotNull(module.provideScreenNavigator(routeData));
    }

    public static ScreenNavigatorFactory create(RouteModule module, Provider dPro) {
        return new ScreenNavigatorFactory(module, dPro);
    }

    /**
     * The RouteData cast is unchecked because Provider is raw.
     */
    @Override
    public ScreenNavigator get() {
        // A provider value that is not RouteData fails this cast with ClassCastException.
        return provideScreenNavigator(this.module, (RouteData) this.provider.get());
    }
}
