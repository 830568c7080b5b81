package app.destination.di;

import androidx.lifecycle.l1_2;

import com.braredor.manager.analytics.ActivityAnalyticsInjector;
import com.braredor.manager.analytics.AnalyticsManager;
import com.braredor.model.viewmodel.BookingViewModel;
import com.braredor.model.viewmodel.CharterDB;
import com.braredor.ui.map.DestinationActivity;
import com.braredor.ui.map.DestinationActivityInjector;

import app.address.AddressRepository;
import app.sybebex.repository.SybebexRepository;
import app.di20.AppComponent;
import app.di20.MapFactory;
import app.state.AppExecutors;
import n90.a_2;
import w80.d_2;
import w80.h_2;
import w80.i_2;

/**
 * Abstract and holds no state; components are obtained only through builder(), which hands out the
 * private component implementation.
 */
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
    /**
     * Held only until build() and passed unchanged to the component.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Returns a newly-created {@link DestinationInjector} based on the contents of this builder.
     */
    public DestinationInjector build() {
      // Each call creates a new component; several components built from one builder share the
      // same AppComponent.
      i_2.a(appComponent, AppComponent.class);
      return new DestinationComponentImpl(appComponent);
    }

    /**
     * Sets the given {@link AppComponent}.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = (AppComponent) i_2.b(appComponent);
      return this;
    }
  }

  private static final class DestinationComponentImpl implements DestinationInjector {
    private a_2 appExecutorsProvider;

    private a_2 viewModelMap;

    private a_2 viewModelProviderFactory;

    private a_2 addressRepositoryProvider;

    private a_2 sybebexRepositoryProvider;

    private a_2 viewModelFactory;

    private final DestinationComponentImpl destinationComponentImpl = this;

    private final AppComponent appComponent;

    /**
     * The field is kept because injectActivity reads the analytics manager at injection time,
     * while initialize uses only the parameter.
     */
    private DestinationComponentImpl(AppComponent appComponentParam) {
      appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    /**
     * Order matters: the three providers must exist before CharterDB.create takes them, the
     * factory before it is put into the map, and the map before MapFactory wraps it.
     */
    private void initialize(final AppComponent appComponentParam) {
      this.appExecutorsProvider = new AnalyticsProvider(appComponentParam);
      this.addressRepositoryProvider = new MapSettingsProvider(appComponentParam);
      this.sybebexRepositoryProvider = new TrackerProvider(appComponentParam);
      this.viewModelFactory = CharterDB.create(appExecutorsProvider, addressRepositoryProvider, sybebexRepositoryProvider);
      this.viewModelMap = h_2.b(1).c(BookingViewModel.class, viewModelFactory).b();
      this.viewModelProviderFactory = d_2.b(MapFactory.create(viewModelMap));
    }

    @Override
    public void inject(DestinationActivity activity) {
      injectActivity(activity);
    }

    /**
     * The analytics manager and the provider factory's value are fetched again on every injection,
     * not once per component.
     */
    private DestinationActivity injectActivity(DestinationActivity instance) {
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsManager) i_2.d(appComponent.getAnalyticsManager()));
      DestinationActivityInjector.injectActivityField(instance, (l1_2.b_2) viewModelProviderFactory.get());
      return instance;
    }

    /**
     * Every get() asks appComponent again; nothing is cached in this class.
     */
    private static final class AnalyticsProvider implements a_2 {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppExecutors get() {
        return (AppExecutors) i_2.d(appComponent.getPushTokenManager());
      }
    }

    /**
     * Like the other providers, get() reads appComponent on each call without caching.
     */
    private static final class MapSettingsProvider implements a_2 {
      private final AppComponent appComponent;

      MapSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AddressRepository get() {
        return (AddressRepository) i_2.d(appComponent.getFileStorage());
      }
    }

    /**
     * Reads appComponent on every get(); a call reflects what appComponent returns at that moment.
     */
    private static final class TrackerProvider implements a_2 {
      private final AppComponent appComponent;

      TrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SybebexRepository get() {
        return (SybebexRepository) i_2.d(appComponent.getAnalyticsTracker());
      }
    }
  }
}
