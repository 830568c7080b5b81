package app.navigation;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;

/**
 * This listener allow for a dialog to transfer data
 * between own scope and it's container
 */
public interface ContainerTransitionListener {

  /**
   * Listener will notify a new transition began for this dialog
   *
   * @param dialog    represent the dialogue the parent allow to notify
   * @param container represent the container dialog get attach
   * @param argument  represent the initial argument passed to this dialog
   */
  void onContainerEnter(FragmentActivity dialog, ViewGroup container, DialogAction argument);

  /**
   * Listener will be notify about a transition select initiate inside dialog
   *
   * @param dialog     represent the instance of dialog notify an action
   * @param identifier is optional identifier of type of action
   * @param position   is the flag sent with the action
   */
  void onContainerSelect(FragmentActivity dialog, Integer identifier, boolean position);

  /**
   * Listener will be notify about a transition resume initiate inside dialog
   *
   * @param dialog represent the instance of dialog notify an action
   */
  void onContainerResume(FragmentActivity dialog);

  /**
   * Listener will be notify about a transition pause initiate inside dialog
   *
   * @param dialog represent the instance of dialog notify an action
   */
  void onContainerPause(FragmentActivity dialog);

  /**
   * Listener will be notify me when dialog going stop
   *
   * @param dialog represent the instance of dialog notify an action
   */
  void onContainerStop(FragmentActivity dialog);

  /**
   * Dialog is destroyed
   *
   * @param dialog represent the object have finish it's destroy process
   */
  void onContainerDestroy(FragmentActivity dialog);

  /**
   * Dialog state will be save
   *
   * @param dialog represent the object to save data
   */
  void onContainerSave(FragmentActivity dialog);

  /**
   * Dialog state will be recover
   *
   * @param dialog represent the object to recover data
   */
  void onContainerRestore(FragmentActivity dialog);
}
