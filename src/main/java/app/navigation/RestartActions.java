package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import app.dialog7.DialogAction;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface RestartActions {

    void showDialog(@NotNull r_2 fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    /**
     * finish and restart both take only the fragment.
     */
    void finish(@NotNull r_2 fragment);

    void restart(@NotNull r_2 fragment);
}
