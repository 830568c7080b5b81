package app.navigation;

import androidx.fragment.app.FragmentActivity;
import app.navigation2.UriNavigator;

/**
 * Listen on a fragment when a transition is finish
 */
public interface ExitTransitionListener {

  /**
   * Transition has been finish
   *
   * @param fragment represent the fragment to listen
   * @param outcome  represent the value of the transition
   */
  void onTransitionExit(FragmentActivity fragment, UriNavigator.Outcome outcome);
}
