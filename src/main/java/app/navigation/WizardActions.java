/*
 * View contract for starting and finishing a wizard and for showing a panel, each given the
 * hosting activity.
 */
package app.navigation;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface WizardActions {

    void startWizard(@NotNull FragmentActivity fragment);

    void finishWizard(@NotNull FragmentActivity fragment);

    void showPanel(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel);
}
