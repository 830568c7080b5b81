/*
 * View contract for showing a dialog driven by a DialogAction and a titled message, each given the
 * hosting activity.
 */
package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface MessageActions {

    void showDialog(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    void showMessage(@NotNull FragmentActivity fragment, @NotNull String title);
}
