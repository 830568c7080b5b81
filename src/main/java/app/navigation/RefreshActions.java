package app.navigation;

import androidx.fragment.app.r_2;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface RefreshActions {

    /**
     * Takes only the fragment; no argument says what to refresh.
     */
    void refresh(@NotNull r_2 fragment);
}
