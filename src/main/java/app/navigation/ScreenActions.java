package app.navigation;

import androidx.fragment.app.r_2;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface ScreenActions {

    /**
     * Only the fragment is passed to showScreen.
     */
    void showScreen(@NotNull r_2 fragment);
}
