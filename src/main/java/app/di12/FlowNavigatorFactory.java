/*
 * Supplies FlowNavigator for Dagger. On every get(), a RouteData is taken from the held Provider
 * and passed with the RouteModule to the static provideFlowNavigator, which delegates to
 * RouteModule.provideFlowNavigator and throws NullPointerException if that returns null. A value
 * that is not a RouteData fails the cast.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import navigation.FlowNavigator;

public final class FlowNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public FlowNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FlowNavigator provideFlowNavigator(RouteModule module, RouteData routeData) {
        return (FlowNavigator) Preconditions.checkNotNull(module.provideFlowNavigator(routeData));
    }

    public static FlowNavigatorFactory create(RouteModule module, Provider provider) {
        return new FlowNavigatorFactory(module, provider);
    }

    @Override
    public FlowNavigator get() {
        return provideFlowNavigator(this.module, (RouteData) this.provider.get());
    }
}
