/*
 * Supplies ChatNavigator for Dagger by asking RouteModule.provideChatNavigator for one, using the
 * RouteData fetched from the held Provider on every get(). The static provideChatNavigator does
 * the call and the null check, so it can be used without a factory instance.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import app.navigation2.ChatNavigator;

public final class ChatNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public ChatNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatNavigatorFactory create(RouteModule module, Provider provider) {
        return new ChatNavigatorFactory(module, provider);
    }

    public static ChatNavigator provideChatNavigator(RouteModule module, RouteData routeData) {
        return (ChatNavigator) Preconditions.checkNotNull(module.provideChatNavigator(routeData));
    }

    @Override
    public ChatNavigator get() {
        return provideChatNavigator(this.module, (RouteData) this.provider.get());
    }
}
