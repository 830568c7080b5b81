package app.navigation;

import androidx.fragment.app.r_2;

/**
 * This allow to be notify about a navigation
 **/
public interface NavigationListener {
  /**
   * Navigation has been triggered
   *
   * @param fragment is the fragment object
   */
  void onNavigate(r_2 fragment);
}
