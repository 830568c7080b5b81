/*
 * Single-method view contract for showing a panel in the hosting activity.
 */
package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface PanelActions {

    void showPanel(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel);
}
