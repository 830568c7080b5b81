/*
 * Builds the ActivityInjector that fills the intent-list activity and the action dialog from an
 * AppComponent. A caller sets the AppComponent on the Builder and calls build(), and the
 * implementation wires its providers once, in its constructor. The two small providers read the
 * AppComponent on every get(), while the presenter provider is wrapped so that all activities
 * injected through one component share one listener object. The dialog gets only analytics
 * trackers, read straight from the AppComponent.
 */
package activity.injection;

import app.di20.AppComponent;
import app.intent.RoadSolver;
import app.navigation2.DetailsNavigator;
import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListActivity;
import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListListener;
import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListMembersInjector;
import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListPresenterFactory;
import com.braredor.manager.analytics.ActivityAnalyticsInjector;
import com.braredor.manager.analytics.DialogAnalyticsInjector;
import com.braredor.ui.sybebex.actions.SybebexActionDialog;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public abstract class DaggerActivityComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null is rejected here with NullPointerException; calling again replaces the earlier
         * value.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if setAppComponent was never called; each call returns a
         * separately wired component with its own cached listener.
         */
        public ActivityInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ActivityComponentImpl(appComponent);
        }
    }

    private static final class ActivityComponentImpl implements ActivityInjector {
        private final AppComponent appComponent;

        private final ActivityComponentImpl self = this;

        private Provider analyticsProvider;

        private Provider presenterProvider;

        private Provider routeSolverProvider;

        private Provider viewModelFactoryProvider;

        /**
         * Order matters: daggerProvider throws NullPointerException on a still-null field, and the
         * caching wrapper needs presenterProvider to be built first.
         */
        private void initialize(AppComponent appComponent2) {
            this.analyticsProvider = new AnalyticsProvider(appComponent2);
            this.routeSolverProvider = new RouteSolverProvider(appComponent2);
            this.presenterProvider = ApplicationIntentListPresenterFactory.create(daggerProvider(analyticsProvider), daggerProvider(routeSolverProvider));
            // DoubleCheck keeps the first value it gets, so every activity injected through this
            // component receives the same listener.
            this.viewModelFactoryProvider = DoubleCheck.provider(presenterProvider);
        }

        private ApplicationIntentListActivity injectApplicationIntentListActivityImpl(ApplicationIntentListActivity instance) {
            // A null analytics manager throws NullPointerException here, before the listener is
            // set.
            ActivityAnalyticsInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
            ApplicationIntentListMembersInjector.injectListener(instance, (ApplicationIntentListListener) viewModelFactoryProvider.get());
            return instance;
        }

        private SybebexActionDialog injectSybebexActionDialogImpl(SybebexActionDialog instance) {
            // getAnalyticsManager is called once per tracker, so each tracker holds whatever that
            // call returned.
            DialogAnalyticsInjector.setPrimaryTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
            DialogAnalyticsInjector.setSecondaryTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
            return instance;
        }

        @Override
        public void injectSybebexActionDialog(SybebexActionDialog dialog) {
            injectSybebexActionDialogImpl(dialog);
        }

        @Override
        public void injectApplicationIntentListActivity(ApplicationIntentListActivity activity) {
            injectApplicationIntentListActivityImpl(activity);
        }

        /** A provider above in the form the hand-written factories take. */
        private static inject.DaggerProvider daggerProvider(Provider provider) {
            // The reference is bound to the provider object, so each get() is forwarded at call
            // time rather than read now.
            return provider::get;
        }

        private ActivityComponentImpl(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;

            initialize(appComponentParam);
        }

        private static final class AnalyticsProvider implements Provider {
            private final AppComponent appComponent;

            AnalyticsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DetailsNavigator get() {
                // Nothing is cached here: the event bus is read on every get(), and a null throws
                // NullPointerException.
                return Preconditions.checkNotNullFromComponent(appComponent.getEventBus());
            }
        }

        private static final class RouteSolverProvider implements Provider {
            private final AppComponent appComponent;

            RouteSolverProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RoadSolver get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getVideoPlayer());
            }
        }
    }
}
