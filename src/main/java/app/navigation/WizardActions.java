package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface WizardActions {

    /**
     * Starting and finishing the wizard take only the fragment.
     */
    void startWizard(@NotNull r_2 fragment);

    void finishWizard(@NotNull r_2 fragment);

    void showPanel(@NotNull r_2 fragment, @NotNull ViewGroup panel);
}
