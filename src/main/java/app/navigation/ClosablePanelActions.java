package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface ClosablePanelActions {

    /**
     * The panel is passed as a ViewGroup; closeScreen needs only the fragment.
     */
    void showPanel(@NotNull r_2 fragment, @NotNull ViewGroup panel);

    void closeScreen(@NotNull r_2 fragment);
}
