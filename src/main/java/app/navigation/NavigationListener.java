package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * This allow to be notify about a navigation
 **/
public interface NavigationListener {
  /**
   * Navigation has been triggered
   *
   * @param fragment is the fragment object
   */
  void onNavigate(FragmentActivity fragment);
}
