/*
 * Supplies PostReviewNavigator for Dagger. Every get() fetches a RouteData from the held Provider
 * and passes it with the RouteModule to the static providePostReviewNavigator, which delegates to
 * the module and rejects a null result with NullPointerException. The static method can be used
 * without a factory instance.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import app.navigation2.PostReviewNavigator;

public final class PostReviewNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public PostReviewNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PostReviewNavigatorFactory create(RouteModule module, Provider provider) {
        return new PostReviewNavigatorFactory(module, provider);
    }

    public static PostReviewNavigator providePostReviewNavigator(RouteModule module, RouteData routeData) {
        return (PostReviewNavigator) Preconditions.checkNotNull(module.providePostReviewNavigator(routeData));
    }

    @Override
    public PostReviewNavigator get() {
        return providePostReviewNavigator(module, (RouteData) provider.get());
    }
}
