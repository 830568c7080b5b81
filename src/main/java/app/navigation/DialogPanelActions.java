/*
 * View contract for a screen that shows dialogs driven by a DialogAction, plain titled messages
 * and panels, each given the hosting activity.
 */
package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface DialogPanelActions {

    void showDialog(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    void showMessage(@NotNull FragmentActivity fragment, @NotNull String title);

    void showPanel(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel);
}
