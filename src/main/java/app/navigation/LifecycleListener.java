package app.navigation;

import androidx.fragment.app.r_2;

/**
 * This allow to be notify when a fragment is attached
 **/
public interface LifecycleListener {
  /**
   * Fragment has been attached inside parent container
   *
   * @param fragment is the fragment object
   */
  void onAttach(r_2 fragment);
}
