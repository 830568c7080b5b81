package app.navigation;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;

/**
 * Listen to be notify by when fragment view must be attach
 */
public interface ViewAttachCallback {

  /**
   * Request about to attach fragment view into parent container
   *
   * @param fragment represent the fragment to attach
   * @param parent represent the container view has been attach
   */
  void onViewAttach(FragmentActivity fragment, ViewGroup parent);

}
