/*
 * Builds an AnalyticsTracker on demand. get() pulls a Context and a FacebookInitializer from its
 * two providers, hands both to the module's createAnalyticsManager, and rejects a null result. The
 * static provideAnalytics makes the same call for callers that already hold both inputs.
 */
package app.di12;

import android.content.Context;

import com.braredor.manager.FacebookInitializer;
import com.braredor.manager.analytics.AnalyticsTracker;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class AnalyticsFactory implements Factory {
    private final AnalyticsModule module;
    private final DaggerProvider contextProvider;
    private final DaggerProvider managerProvider;

    public AnalyticsFactory(AnalyticsModule analyticsModule, DaggerProvider daggerProvider, DaggerProvider daggerProvider2) {
        this.module = analyticsModule;
        this.contextProvider = daggerProvider;
        this.managerProvider = daggerProvider2;
    }

    public static AnalyticsFactory create(AnalyticsModule analyticsModule, DaggerProvider daggerProvider, DaggerProvider daggerProvider2) {
        return new AnalyticsFactory(analyticsModule, daggerProvider, daggerProvider2);
    }

    public static AnalyticsTracker provideAnalytics(AnalyticsModule analyticsModule, Context context, FacebookInitializer facebookInitializer) {
        // Preconditions.checkNotNull throws NullPointerException when the module returns null, so
        // no caller ever receives a null tracker.
        return (AnalyticsTracker) Preconditions.checkNotNull(analyticsModule.createAnalyticsManager(context, facebookInitializer));
    }

    @Override
    public AnalyticsTracker get() {
        // Both providers are read on each call, and nothing is cached here.
        return provideAnalytics(this.module, (Context) this.contextProvider.get(), (FacebookInitializer) this.managerProvider.get());
    }
}
