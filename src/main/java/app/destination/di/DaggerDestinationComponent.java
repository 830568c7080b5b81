/*
 * Wires a DestinationActivity's dependencies from an AppComponent. The builder requires the
 * AppComponent before build, and the resulting injector builds its provider graph once, in its
 * constructor. Three thin providers read objects from the AppComponent on every get,
 * BookingFactory combines them into the BookingViewModel factory, and a one-entry map keyed by
 * BookingViewModel.class feeds a memoized ViewModelProvider.Factory. Each inject call sets the
 * activity's analytics tracker and its view-model factory.
 */
package app.destination.di;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.manager.analytics.ActivityAnalyticsInjector;
import com.braredor.manager.analytics.AnalyticsTracker;
import com.braredor.model.viewmodel.BookingViewModel;
import com.braredor.model.viewmodel.BookingFactory;
import com.braredor.ui.map.DestinationActivity;
import com.braredor.ui.map.DestinationActivityInjector;

import app.address.AddressRepository;
import app.sybebex.repository.SybebexRepository;
import app.di20.AppComponent;
import app.di20.MapFactory;
import app.state.AppExecutors;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

public abstract class DaggerDestinationComponent {

  /**
   * Creates a new builder for {@link DestinationInjector}.
   *
   * @return the builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder for a {@link DestinationInjector}.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Returns a newly-created {@link DestinationInjector} based on the contents of this builder.
     */
    public DestinationInjector build() {
      // Throws an exception naming AppComponent if appComponent was never set, so build cannot
      // return an injector holding a null component.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DestinationComponentImpl(appComponent);
    }

    /**
     * Sets the given {@link AppComponent}.
     */
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a null argument fails here rather than later at build or inject
      // time.
      this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class DestinationComponentImpl implements DestinationInjector {
    private Provider appExecutorsProvider;

    private Provider viewModelMap;

    private Provider viewModelProviderFactory;

    private Provider addressRepositoryProvider;

    private Provider sybebexRepositoryProvider;

    private Provider viewModelFactory;

    private final DestinationComponentImpl destinationComponentImpl = this;

    private final AppComponent appComponent;

    private DestinationComponentImpl(AppComponent appComponentParam) {
      appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    private void initialize(final AppComponent appComponentParam) {
      // The three providers must exist before BookingFactory.create, which receives these fields;
      // assigning them after that call would hand it null.
      this.appExecutorsProvider = new AnalyticsProvider(appComponentParam);
      this.addressRepositoryProvider = new MapSettingsProvider(appComponentParam);
      this.sybebexRepositoryProvider = new TrackerProvider(appComponentParam);
      this.viewModelFactory = BookingFactory.create(appExecutorsProvider, addressRepositoryProvider, sybebexRepositoryProvider);
      // The map is sized for and holds exactly one entry: BookingViewModel.class mapped to
      // viewModelFactory.
      this.viewModelMap = MapProviderFactory.builder(1).put(BookingViewModel.class, viewModelFactory).build();
      // DoubleCheck memoizes the MapFactory, so every inject on this component gets the same
      // ViewModelProvider.Factory instance.
      this.viewModelProviderFactory = DoubleCheck.provider(MapFactory.create(viewModelMap));
    }

    @Override
    public void inject(DestinationActivity activity) {
      injectActivity(activity);
    }

    private DestinationActivity injectActivity(DestinationActivity instance) {
      // The tracker comes from getAnalyticsManager; a null result from the component throws
      // instead of being injected.
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsTracker) Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      DestinationActivityInjector.injectActivityField(instance, (ViewModelProvider.Factory) viewModelProviderFactory.get());
      return instance;
    }

    /**
     * Supplies the object returned by getPushTokenManager, cast to AppExecutors; it is fetched
     * from the component on each get, not cached.
     */
    private static final class AnalyticsProvider implements Provider {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppExecutors get() {
        return (AppExecutors) Preconditions.checkNotNullFromComponent(appComponent.getPushTokenManager());
      }
    }

    /**
     * Returns getWorkScheduler's result as an AddressRepository, read afresh from the component on
     * each call.
     */
    private static final class MapSettingsProvider implements Provider {
      private final AppComponent appComponent;

      MapSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AddressRepository get() {
        return (AddressRepository) Preconditions.checkNotNullFromComponent(appComponent.getWorkScheduler());
      }
    }

    /**
     * Returns getAnalyticsTracker's result cast to SybebexRepository, also uncached and throwing
     * if the component gives null.
     */
    private static final class TrackerProvider implements Provider {
      private final AppComponent appComponent;

      TrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SybebexRepository get() {
        return (SybebexRepository) Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }
  }
}
