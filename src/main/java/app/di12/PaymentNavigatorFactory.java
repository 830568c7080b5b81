package app.di12;

import app.intent.RouteData;
import app.navigation2.PaymentNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds PaymentNavigator through RouteModule.providePaymentNavigator, reading its inputs from the providers on each get().
 */
public final class PaymentNavigatorFactory implements Factory<PaymentNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public PaymentNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static PaymentNavigatorFactory create(RouteModule module, Provider routeData) {
        return new PaymentNavigatorFactory(module, routeData);
    }

    @Override
    public PaymentNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.providePaymentNavigator((RouteData) this.routeData.get()));
    }
}
