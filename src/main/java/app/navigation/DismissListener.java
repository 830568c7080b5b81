package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * Allows a listener to be notified when a fragment is dismissed.
 */
public interface DismissListener {
  /**
   * Fragment has been dismiss
   *
   * @param fragment is the fragment object
   */
  void onDismiss(FragmentActivity fragment);
}
