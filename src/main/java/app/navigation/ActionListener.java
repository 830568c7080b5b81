package app.navigation;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;

/**
 * This listener allow for a dialog to transfer data
 * between own scope and it's action
 *
 */
public interface ActionListener {

  /**
   * Listener will notify an action has been trigger
   *
   * @param fragment represent the dialogue the parent allow to notify
   * @param root represent the container the dialog get attach
   * @param action represent the initial argument passed to this dialog
   */
  void onAction(FragmentActivity fragment, ViewGroup root, DialogAction action);
}
