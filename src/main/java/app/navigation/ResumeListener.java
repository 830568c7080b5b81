package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * This allow to be notify when fragment been resume
 **/
public interface ResumeListener {
  /**
   * Screen has been resume
   *
   * @param fragment is the fragment object
   */
  void onResume(FragmentActivity fragment);
}
