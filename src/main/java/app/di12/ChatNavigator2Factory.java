/*
 * Supplies ChatNavigator2 for Dagger. Each get() takes a RouteData from the held Provider and
 * passes it with the RouteModule to the static provideChatNavigator2, which delegates to the
 * module and throws NullPointerException if the module returns null. The factory keeps nothing
 * beyond the module and the provider.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import app.navigation2.ChatNavigator2;

public final class ChatNavigator2Factory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public ChatNavigator2Factory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatNavigator2Factory create(RouteModule module, Provider provider) {
        return new ChatNavigator2Factory(module, provider);
    }

    public static ChatNavigator2 provideChatNavigator2(RouteModule module, RouteData routeData) {
        return (ChatNavigator2) Preconditions.checkNotNull(module.provideChatNavigator2(routeData));
    }

    @Override
    public ChatNavigator2 get() {
        return provideChatNavigator2(this.module, (RouteData) this.provider.get());
    }
}
