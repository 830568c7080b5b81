/*
 * Dependency-injection graph for the enterprises screens. Builder takes the app-level AppComponent
 * and builds EnterprisesComponentImpl, whose constructor runs initialize once to wire the graph:
 * small adapter classes that each fetch one object from AppComponent, the factories built on them,
 * and three DoubleCheck wrappers. The inject methods then fill an EnterprisesActivity,
 * EnterprisesAdvantageFragment or EnterprisesFailureDialog. They take the wrapped factories for
 * view models and actions, and they pull analytics and remote-config objects from AppComponent on
 * each call.
 */
package app.enterprises;

import androidx.lifecycle.ViewModelProvider;

import app.repository.employee.EmployeeRepository2;

import app.di20.AppComponent;
import app.di20.MapFactory;

import app.navigation.EnterprisesViewActions;
import app.navigation.EnterprisesViewActionsFactory;
import app.navigation.ExternalMailActions;
import app.navigation.SessionScreenFactory;

import app.navigation2.ExternalUrlRouter;
import app.navigation2.EnterpriseNavigator;
import app.navigation2.MailContactNavigator;

import platform.PlatformInfo;

import app.state.AppExecutors;

import com.braredor.kmm.client.remote.RemoteConfigClient;
import com.braredor.kmm.client.remote.RemoteLinks;
import com.braredor.kmm.client.user.UserBasicManager;
import com.braredor.kmm.client.user.UserRoleManager;
import com.braredor.manager.analytics.ActivityAnalyticsInjector;
import com.braredor.manager.analytics.AnalyticsTracker;
import com.braredor.manager.analytics.DialogFragmentAnalyticsInjector;
import com.braredor.model.viewmodel.EmployeeViewModel;
import com.braredor.model.viewmodel.EmployeeFactory;
import com.braredor.ui.enterprises.EnterprisesActivity;
import com.braredor.ui.enterprises.EnterprisesActivityMembersInjector;
import com.braredor.ui.enterprises.EnterprisesFailureDialog;
import com.braredor.ui.enterprises.EnterprisesFailureDialogMembersInjector;
import com.braredor.ui.enterprises.register.EnterprisesAdvantageFragment;
import com.braredor.ui.enterprises.register.EnterprisesAdvantageFragmentMembersInjector;
import com.braredor.ui.widget.TransparentDialogInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

public abstract class EnterprisesComponent {
    /**
     * Starts a new Builder; appComponent must be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent2) {
            // The only builder setting. build() hands appComponent and AppComponent.class to Preconditions.checkBuilderRequirement
            // before constructing the implementation.
            appComponent = (AppComponent)Preconditions.checkNotNull(appComponent2);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when appComponent was never set, so
         * build() cannot produce a component without its parent.
         */
        public EnterprisesInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new EnterprisesComponentImpl(appComponent);
        }

        private Builder() {}
    }

    /**
     * Holds one wiring of providers. The DoubleCheck-wrapped providers keep their single instance
     * only within this object, so two built components give two separate view-model factories,
     * actions objects and dialog repositories.
     */
    private static final class EnterprisesComponentImpl implements EnterprisesInjector {
        /**
         * Assigned once in initialize. Only viewModelFactoryProvider, enterpriseViewModelFactory
         * and failureDialogFactory are read afterwards, by the inject methods; the rest only feed
         * the factories built there.
         */
        private Provider advantageFactory;
        private Provider adapterFactory;
        private Provider contractProvider;
        private Provider dataSourceProvider;
        private Provider enterpriseListProvider;
        private Provider enterpriseProvider;
        private Provider enterpriseViewModelFactory;
        private Provider experienceProvider;
        private Provider failureDialogFactory;
        private Provider remoteServiceProvider;
        private Provider userProfileProvider;
        private Provider userProvider;
        private Provider viewModelFactoryProvider;
        private Provider viewModelMap;
        private Provider viewModelProvider;
        private Provider contractsNavigatorProvider;
        /**
         * Kept so the inject methods can fetch the analytics manager and the remote sync client
         * from it on every injection.
         */
        private final AppComponent appComponent;
        private final EnterprisesComponentImpl component;

        /**
         * Each adapter class below calls one AppComponent getter on every get(), throws
         * NullPointerException through checkNotNullFromComponent if that getter returns null, and
         * casts the result to the declared type. This one supplies the MailContactNavigator for
         * SessionScreenFactory from getResourceCache().
         */
        private static final class ContractProvider implements Provider {
            private final AppComponent appComponent;

            ContractProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public MailContactNavigator get() {
                return (MailContactNavigator)Preconditions.checkNotNullFromComponent(appComponent.getResourceCache());
            }
        }

        /**
         * Supplies PlatformInfo for SessionScreenFactory from getHttpEngine().
         */
        private static final class DataSourceProvider implements Provider {
            private final AppComponent appComponent;

            DataSourceProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public PlatformInfo get() {
                return (PlatformInfo)Preconditions.checkNotNullFromComponent(appComponent.getHttpEngine());
            }
        }

        /**
         * Supplies EnterpriseNavigator for EnterprisesViewActionsFactory from getSyncScheduler().
         */
        private static final class EnterpriseListProvider implements Provider {
            private final AppComponent appComponent;

            EnterpriseListProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public EnterpriseNavigator get() {
                return (EnterpriseNavigator)Preconditions.checkNotNullFromComponent(appComponent.getSyncScheduler());
            }
        }

        /**
         * Supplies ExternalUrlRouter for EnterprisesViewActionsFactory from getSocketClient().
         */
        private static final class EnterpriseProvider implements Provider {
            private final AppComponent appComponent;

            EnterpriseProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public ExternalUrlRouter get() {
                return (ExternalUrlRouter)Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
            }
        }

        /**
         * Supplies RemoteLinks for EnterprisesViewActionsFactory from getRemoteSocket().
         */
        private static final class RemoteServiceProvider implements Provider {
            private final AppComponent appComponent;

            RemoteServiceProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public RemoteLinks get() {
                return (RemoteLinks)Preconditions.checkNotNullFromComponent(appComponent.getRemoteSocket());
            }
        }

        /**
         * Supplies UserRoleManager for SessionScreenFactory from getUserProfileStore().
         */
        private static final class UserProfileProvider implements Provider {
            private final AppComponent appComponent;

            UserProfileProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public UserRoleManager get() {
                return (UserRoleManager)Preconditions.checkNotNullFromComponent(appComponent.getUserProfileStore());
            }
        }

        /**
         * Supplies UserBasicManager for SessionScreenFactory from getUserSessionManager().
         */
        private static final class UserProvider implements Provider {
            private final AppComponent appComponent;

            UserProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public UserBasicManager get() {
                return (UserBasicManager)Preconditions.checkNotNullFromComponent(appComponent.getUserSessionManager());
            }
        }

        /**
         * Supplies EmployeeRepository2 for EmployeeFactory from getPaymentClient().
         */
        private static final class ContractsNavigatorProvider implements Provider {
            private final AppComponent appComponent;

            ContractsNavigatorProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public EmployeeRepository2 get() {
                return (EmployeeRepository2)Preconditions.checkNotNullFromComponent(appComponent.getPaymentClient());
            }
        }

        /**
         * Builds the graph from the bottom up. Each create call takes the provider fields as they
         * stand at that moment, so every adapter must be assigned before the create call that uses
         * it; otherwise null would be passed in.
         */
        private void initialize(AppComponent appComponent2) {
            contractsNavigatorProvider = new ContractsNavigatorProvider(appComponent2);
            experienceProvider = new ExperienceProvider(appComponent2);

            // Feeds the EmployeeViewModel entry of the map below and is not itself wrapped in
            // DoubleCheck.
            viewModelProvider = EmployeeFactory.create((Provider)contractsNavigatorProvider, (Provider)experienceProvider);
            // A one-entry map from EmployeeViewModel.class to viewModelProvider; builder(1) is
            // sized for that single put.
            viewModelMap = MapProviderFactory.builder(1)
                .put(EmployeeViewModel.class, viewModelProvider)
                .build();
            // DoubleCheck keeps the first object MapFactory creates and returns it on every later
            // get(), so each activity injected by this component receives the same
            // ViewModelProvider.Factory.
            viewModelFactoryProvider = DoubleCheck.provider(MapFactory.create(viewModelMap));

            enterpriseProvider = new EnterpriseProvider(appComponent2);
            enterpriseListProvider = new EnterpriseListProvider(appComponent2);
            remoteServiceProvider = new RemoteServiceProvider(appComponent2);

            // Produces the EnterprisesViewActions for the activity from three adapters: URL
            // router, enterprise navigator and remote links.
            adapterFactory = EnterprisesViewActionsFactory.create((Provider)enterpriseProvider, (Provider)enterpriseListProvider, (Provider)remoteServiceProvider);
            // The activity is given enterpriseViewModelFactory, the value DoubleCheck.provider returns, not
            // adapterFactory itself.
            enterpriseViewModelFactory = DoubleCheck.provider(adapterFactory);

            contractProvider = new ContractProvider(appComponent2);
            dataSourceProvider = new DataSourceProvider(appComponent2);
            userProvider = new UserProvider(appComponent2);
            userProfileProvider = new UserProfileProvider(appComponent2);

            // Argument order (contract, dataSource, userProfile, user) must match
            // SessionScreenFactory.create's parameter order.
            advantageFactory = SessionScreenFactory.create((Provider)contractProvider, (Provider)dataSourceProvider, (Provider)userProfileProvider, (Provider)userProvider);
            // As with the actions object, DoubleCheck makes every failure dialog injected here
            // share one ExternalMailActions built by SessionScreenFactory.
            failureDialogFactory = DoubleCheck.provider(advantageFactory);
        }

        /**
         * Sets four members in this order: analytics tracker, view-model factory, remote config
         * client and actions. The AppComponent lookups run on each call and throw
         * NullPointerException if they return null, while the two DoubleCheck providers return
         * their cached objects after the first call.
         */
        private EnterprisesActivity injectActivityMembers(EnterprisesActivity enterprisesActivity) {
            ActivityAnalyticsInjector.setTracker(enterprisesActivity, (AnalyticsTracker)Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
            EnterprisesActivityMembersInjector.injectViewModelFactory(enterprisesActivity, (ViewModelProvider.Factory)viewModelFactoryProvider.get());
            EnterprisesActivityMembersInjector.injectRemoteGateway(enterprisesActivity, (RemoteConfigClient)Preconditions.checkNotNullFromComponent(appComponent.getRemoteSyncClient()));
            EnterprisesActivityMembersInjector.injectEnterprisesRepository(enterprisesActivity, (EnterprisesViewActions)enterpriseViewModelFactory.get());
            return enterprisesActivity;
        }

        /**
         * Only the remote config client is injected into the fragment, and it is fetched again
         * from AppComponent each time.
         */
        private EnterprisesAdvantageFragment injectFragmentMembers(EnterprisesAdvantageFragment enterprisesAdvantageFragment) {
            EnterprisesAdvantageFragmentMembersInjector.injectRemoteGateway(enterprisesAdvantageFragment, (RemoteConfigClient)Preconditions.checkNotNullFromComponent(appComponent.getRemoteSyncClient()));
            return enterprisesAdvantageFragment;
        }

        /**
         * Fetches the analytics manager twice, once for the dialog-fragment injector and once for
         * the transparent-dialog injector, then adds the shared ExternalMailActions.
         */
        private EnterprisesFailureDialog injectDialogMembers(EnterprisesFailureDialog enterprisesFailureDialog) {
            DialogFragmentAnalyticsInjector.setTracker(enterprisesFailureDialog, (AnalyticsTracker)Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
            TransparentDialogInjector.setTracker(enterprisesFailureDialog, (AnalyticsTracker)Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
            EnterprisesFailureDialogMembersInjector.injectFailureRepository(enterprisesFailureDialog, (ExternalMailActions)failureDialogFactory.get());
            return enterprisesFailureDialog;
        }

        /**
         * These are the public entry points from EnterprisesInjector; each delegates to its
         * private helper and ignores the target that helper returns.
         */
        @Override
        public void injectActivity(EnterprisesActivity enterprisesActivity) {
            injectActivityMembers(enterprisesActivity);
        }

        @Override
        public void injectAdvantageFragment(EnterprisesAdvantageFragment enterprisesAdvantageFragment) {
            injectFragmentMembers(enterprisesAdvantageFragment);
        }

        @Override
        public void injectFailureDialog(EnterprisesFailureDialog enterprisesFailureDialog) {
            injectDialogMembers(enterprisesFailureDialog);
        }

        /**
         * appComponent is assigned before initialize runs. initialize itself uses the parameter,
         * while the inject methods rely on the field.
         */
        private EnterprisesComponentImpl(AppComponent appComponent2) {
            component = this;
            appComponent = appComponent2;
            initialize(appComponent2);
        }

        /**
         * Supplies AppExecutors for EmployeeFactory from getPushTokenManager().
         */
        private static final class ExperienceProvider implements Provider {
            private final AppComponent appComponent;

            ExperienceProvider(AppComponent appComponent2) {
                appComponent = appComponent2;
            }

            @Override
            public AppExecutors get() {
                return (AppExecutors)Preconditions.checkNotNullFromComponent(appComponent.getPushTokenManager());
            }
        }
    }
}
