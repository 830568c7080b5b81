package app.navigation;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;
import app.navigation2.UriNavigator;

/**
 * This listener allow for a dialog to transfer data
 * between own scope and it's action
 *
 */
public interface DialogTransitionListener {

  /**
   * Listener will notify a new transition began for this dialog
   *
   * @param fragment represent the dialogue the parent allow to notify
   * @param root represent the container the dialog get attach
   * @param argument represent the initial argument passed to this dialog
   */
  void onDialogShow(FragmentActivity fragment, ViewGroup root, DialogAction argument);

  /**
   * Listener will be notify about a transition start initiate inside dialog
   *
   * @param fragment represent the instance of dialog notify an action
   * @param identifier is optional identifier of type of action
   * @param index is the flag sent with the action
   */
  void onDialogSelect(FragmentActivity fragment, Integer identifier, boolean index);

  /**
   * Listener will be notify about a transition finish initiate inside dialog
   *
   * @param fragment represent the instance of dialog notify an action
   * @param outcome is the result of the transition
   */
  void onDialogResult(FragmentActivity fragment, UriNavigator.Outcome outcome);

  /**
   * Listener will be notify me when dialog going to dismiss
   *
   * @param fragment represent the instance of dialog notify an action
   * @param root represent the container dialog stop
   */
  void onDialogDismiss(FragmentActivity fragment, ViewGroup root);

  /**
   * Listener will be notify me when dialog going to cancel
   *
   * @param fragment represent the instance of dialog notify an action
   */
  void onDialogCancel(FragmentActivity fragment);

}
