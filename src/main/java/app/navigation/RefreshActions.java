/*
 * Single-method view contract to refresh, given the hosting activity.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface RefreshActions {

    void refresh(@NotNull FragmentActivity fragment);
}
