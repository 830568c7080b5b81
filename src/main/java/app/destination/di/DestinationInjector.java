package app.destination.di;

import com.braredor.ui.map.DestinationActivity;

/**
 * Single abstract method, so implementations need to supply only inject.
 */
public interface DestinationInjector {

  /**
   * Injects the dependencies of a {@link DestinationActivity}.
   */
  void inject(DestinationActivity activity);

  // The name the activity calls inject by.
  default void buildComponent(DestinationActivity target) { inject(target); }
}
