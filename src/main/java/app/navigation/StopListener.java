package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * Allow to listen a stop event
 */
public interface StopListener {
  /**
   * Fragment has been stop
   *
   * @param fragment is the fragment object
   */
  void onStop(FragmentActivity fragment);
}
