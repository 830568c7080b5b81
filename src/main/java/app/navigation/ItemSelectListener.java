package app.navigation;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;

/**
 * This listener allow for a dialog to select a single element
 *
 */
public interface ItemSelectListener {

  /**
   * Listener will notify a new transition began for this dialog
   *
   * @param fragment represent the dialogue the parent allow to notify
   * @param root represent the container the dialog get attach
   * @param argument represent the initial argument passed to this dialog
   */
  void onItemClick(FragmentActivity fragment, ViewGroup root, DialogAction argument);

  /**
   * Listener will be notify about a transition finish initiate inside dialog
   *
   * @param fragment represent the instance of dialog notify an action
   * @param value is the result of the transition
   */
  void onItemSelect(FragmentActivity fragment, String value);
}
