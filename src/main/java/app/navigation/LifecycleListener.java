package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * This allow to be notify when a fragment is attached
 **/
public interface LifecycleListener {
  /**
   * Fragment has been attached inside parent container
   *
   * @param fragment is the fragment object
   */
  void onAttach(FragmentActivity fragment);
}
