package app.navigation;

import androidx.fragment.app.r_2;

/**
 * Allow to listen a stop event
 */
public interface StopListener {
  /**
   * Fragment has been stop
   *
   * @param fragment is the fragment object
   */
  void onStop(r_2 fragment);
}
