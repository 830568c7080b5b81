/*
 * View contract with three ways to present a UriNavigator.Outcome. All three share the same
 * signature, so callers choose a variant by its name.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;
import app.navigation2.UriNavigator;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface OutcomeActions {

    void showOutcomeA(@NotNull FragmentActivity fragment, @NotNull UriNavigator.Outcome outcome);

    void showOutcomeB(@NotNull FragmentActivity fragment, @NotNull UriNavigator.Outcome outcome);

    void showOutcomeC(@NotNull FragmentActivity fragment, @NotNull UriNavigator.Outcome outcome);
}
