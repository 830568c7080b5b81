package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * Allow to reload fragment instance
 **/
public interface ReloadListener {
  /**
   * Reload the fragment
   *
   * @param fragment is the fragment object
   */
  void onReload(FragmentActivity fragment);
}
