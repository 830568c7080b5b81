package app.navigation;

import androidx.fragment.app.r_2;

/**
 * Allow to reload fragment instance
 **/
public interface ReloadListener {
  /**
   * Reload the fragment
   *
   * @param fragment is the fragment object
   */
  void onReload(r_2 fragment);
}
