package app.navigation;

import androidx.fragment.app.r_2;

/**
 * Allow to listen a press click event
 */
public interface ClickListener {
  /**
   * Fragment has been click
   *
   * @param fragment is the fragment object
   */
  void onClick(r_2 fragment);
}
