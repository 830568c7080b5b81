package app.navigation;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.model.Role;
import app.navigation2.ProfileNavigator;

/**
 * Listen to be notify on toggle change
 */
public interface ToggleListener {

  /**
   * Toggle value update
   *
   * @param fragment represent the fragment trigger the toggle
   * @param value represent the value update
   */
  void onToggle(FragmentActivity fragment, Boolean value);

  /**
   * Select a role
   *
   * @param fragment represent the fragment trigger the selection
   * @param root represent the view of the selection
   * @param position represent position of the role
   * @param model      represent the data of the role target
   */
  void onSelect(FragmentActivity fragment, ViewGroup root, int position, Role model);

  /**
  * Update share channel
  *
  * @param fragment represent the fragment trigger the change
  * @param value represent the share channel
  */
  void onChange(FragmentActivity fragment, ProfileNavigator.ShareChannel value);
}
