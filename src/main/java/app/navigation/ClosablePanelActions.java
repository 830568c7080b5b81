/*
 * View contract for showing a panel inside a screen and for closing that screen, both given the
 * hosting activity.
 */
package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface ClosablePanelActions {

    void showPanel(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel);

    void closeScreen(@NotNull FragmentActivity fragment);
}
