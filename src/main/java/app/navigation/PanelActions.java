package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface PanelActions {

    /**
     * Both the panel and the fragment must be non-null.
     */
    void showPanel(@NotNull r_2 fragment, @NotNull ViewGroup panel);
}
