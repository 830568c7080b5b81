/*
 * Single-method view contract for showing a screen from the hosting activity.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface ScreenActions {

    void showScreen(@NotNull FragmentActivity fragment);
}
