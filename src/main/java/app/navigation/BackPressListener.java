package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * This allow to be notify a back press
 */
public interface BackPressListener {
  /**
   * Back press has been triggered
   *
   * @param fragment is the fragment object
   */
  void onBackPressed(FragmentActivity fragment);
}
