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

  /** The form DestinationActivity calls; same as inject. */
  default void buildComponent(DestinationActivity activity) {
    inject(activity);
  }
}
