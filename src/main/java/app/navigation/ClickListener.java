package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * Allow to listen a press click event
 */
public interface ClickListener {
  /**
   * Fragment has been click
   *
   * @param fragment is the fragment object
   */
  void onClick(FragmentActivity fragment);
}
