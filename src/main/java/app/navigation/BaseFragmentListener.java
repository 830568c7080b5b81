package app.navigation;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;

/**
 * This listener allow a new intent from fragment container
 */
public interface BaseFragmentListener {

  /**
   * Listener will notify a new transition began for this dialog
   *
   * @param fragment represent the dialogue the parent allow to notify
   * @param root represent the container the dialog get attach
   * @param argument represent the initial argument passed to this dialog
   */
  void onFragmentShow(FragmentActivity fragment, ViewGroup root, DialogAction argument);

  /**
   * Notify a new intent has been ask to trigger
   *
   * @param fragment represent the dialogue the parent allow to notify
   * @param intent represent the information to about the intent to execute
   */
  void onFragmentIntent(FragmentActivity fragment, Intent intent);
}
