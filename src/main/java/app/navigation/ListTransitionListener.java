package app.navigation;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;
import app.model.Picture;

/**
 * This listener allow to send result
 * from the page selection list
 */
public interface ListTransitionListener {

  /**
   * Listener will notify an action has been trigger
   *
   * @param fragment represent the dialogue the parent allow to notify
   * @param root represent the container the dialog get attach
   * @param argument represent the initial argument passed to this dialog
   */
  void onListEnter(FragmentActivity fragment, ViewGroup root, DialogAction argument);

  /**
   * Listener will be notify about a select action has been trigger
   *
   * @param fragment represent the instance of dialog notify an action
   * @param value is the value select
   * @param index is the flag sent with the selection
   */
  void onListSelect(FragmentActivity fragment, Picture value, boolean index);

  /**
   * Listener will notify when the current dialog is about to resume
   *
   * @param fragment represent the instance of dialog notify an action
   */
  void onListResume(FragmentActivity fragment);

  /**
   * Listener will notify when the current dialog is about to leave
   *
   * @param fragment represent the instance of dialog notify an action
   * @param root represent the container dialog stop
   */
  void onListPause(FragmentActivity fragment, ViewGroup root);
}
