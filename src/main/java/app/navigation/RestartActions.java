/*
 * View contract for showing a dialog from a DialogAction and for finishing or restarting, each
 * given the hosting activity.
 */
package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface RestartActions {

    void showDialog(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    void finish(@NotNull FragmentActivity fragment);

    void restart(@NotNull FragmentActivity fragment);
}
