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

import n90.a_2;

import w80.d_2;
import w80.i_2;

@SuppressWarnings("all")
public abstract class DaggerActivityComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = i_2.b(appComponent);
            return this;
        }

        /**
         * Builds the component from whatever AppComponent was last passed to setAppComponent.
         */
        public ActivityInjector build() {
            i_2.a(appComponent, AppComponent.class);
            return new ActivityComponentImpl(appComponent);
        }
    }

    private static final class ActivityComponentImpl implements ActivityInjector {
        private final AppComponent appComponent;

        private final ActivityComponentImpl self = this;

        private a_2 analyticsProvider;

        private a_2 presenterProvider;

        private a_2 routeSolverProvider;

        private a_2 viewModelFactoryProvider;

        /**
         * Order matters: the analytics and route solver providers must exist before the presenter
         * factory receives them, and the presenter provider must exist before it is wrapped.
         */
        private void initialize(AppComponent appComponent2) {
            this.analyticsProvider = new AnalyticsProvider(appComponent2);
            this.routeSolverProvider = new RouteSolverProvider(appComponent2);
            this.presenterProvider = ApplicationIntentListPresenterFactory.create(analyticsProvider, routeSolverProvider);
            this.viewModelFactoryProvider = d_2.b(presenterProvider);
        }

        /**
         * Returns the same instance it was given, with its fields filled in.
         */
        private ApplicationIntentListActivity injectApplicationIntentListActivityImpl(ApplicationIntentListActivity instance) {
            ActivityAnalyticsInjector.setTracker(instance, i_2.d(appComponent.getAnalyticsManager()));
            // The cast throws ClassCastException if the wrapped provider yields anything other
            // than an ApplicationIntentListListener.
            ApplicationIntentListMembersInjector.injectListener(instance, (ApplicationIntentListListener) viewModelFactoryProvider.get());
            return instance;
        }

        private SybebexActionDialog injectSybebexActionDialogImpl(SybebexActionDialog instance) {
            // Each tracker comes from its own getAnalyticsManager call, rather than from one
            // shared lookup.
            DialogAnalyticsInjector.setPrimaryTracker(instance, i_2.d(appComponent.getAnalyticsManager()));
            DialogAnalyticsInjector.setSecondaryTracker(instance, i_2.d(appComponent.getAnalyticsManager()));
            return instance;
        }

        @Override
        public void injectSybebexActionDialog(SybebexActionDialog dialog) {
            // The returned instance is dropped, because injection only changes the dialog in
            // place.
            injectSybebexActionDialogImpl(dialog);
        }

        @Override
        public void injectApplicationIntentListActivity(ApplicationIntentListActivity activity) {
            injectApplicationIntentListActivityImpl(activity);
        }

        private ActivityComponentImpl(AppComponent appComponentParam) {
            // The field must be set before any inject call, because the injection methods read it
            // rather than the parameter.
            this.appComponent = appComponentParam;

            initialize(appComponentParam);
        }

        /**
         * Reads from the app component on each get call rather than once at construction, so
         * whatever it supplies is resolved per request.
         */
        private static final class AnalyticsProvider implements a_2 {
            private final AppComponent appComponent;

            AnalyticsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DetailsNavigator get() {
                return i_2.d(appComponent.getEventBus());
            }
        }

        /**
         * Like AnalyticsProvider, reads from the app component on each get call.
         */
        private static final class RouteSolverProvider implements a_2 {
            private final AppComponent appComponent;

            RouteSolverProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RoadSolver get() {
                return i_2.d(appComponent.getVideoPlayer());
            }
        }
    }
}
