package app.navigation;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;
import app.navigation2.DetailsNavigator;

import java.util.List;

/**
 * This listener allow for a dialog to select an item from a list
 *
 */
public interface ListListener {

  /**
   * Listener will notify a new transition began for this dialog
   *
   * @param fragment represent the dialogue the parent allow to notify
   * @param root represent the container the dialog get attach
   * @param argument represent the initial argument passed to this dialog
   */
  void onListShow(FragmentActivity fragment, ViewGroup root, DialogAction argument);

  /**
   * Listener will be notify about a transition finish initiate inside dialog
   *
   * @param fragment represent the instance of dialog notify an action
   * @param index is the index of the selection
   * @param item is the result of the selection
   * @param items is the list to select from
   */
  void onListSelect(FragmentActivity fragment, Integer index, DetailsNavigator.SybebexTransitionData item, List<View> items);

  /**
   * Listener will be notify about a list dismissed
   *
   * @param fragment represent the instance of dialog notify an action
   */
  void onListDismiss(FragmentActivity fragment);
}
