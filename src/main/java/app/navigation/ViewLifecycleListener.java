package app.navigation;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;

/**
 * This allow to be notify about the fragment view
 **/
public interface ViewLifecycleListener {
  /**
   * Fragment view has been created inside parent container
   *
   * @param fragment is the fragment object
   * @param parent represent current container fragment get into
   */
  void onViewCreated(FragmentActivity fragment, ViewGroup parent);

  /**
   * Fragment view component has been destroy
   *
   * @param fragment is the fragment object
   */
  void onViewDestroyed(FragmentActivity fragment);

  /**
   * Fragment is resume
   *
   * @param fragment is the fragment object
   */
  void onViewResumed(FragmentActivity fragment);

  /**
   * Fragment is pause
   *
   * @param fragment is the fragment object
   */
  void onViewPaused(FragmentActivity fragment);
}
