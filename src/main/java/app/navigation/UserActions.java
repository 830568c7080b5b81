/*
 * View contract for showing a User, or its edit screen, from the hosting activity; both methods
 * require a non-null User.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;
import app.model.User;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface UserActions {

    void showUser(@NotNull FragmentActivity fragment, @NotNull User user);

    void showUserEdit(@NotNull FragmentActivity fragment, @NotNull User user);
}
