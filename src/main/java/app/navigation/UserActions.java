package app.navigation;

import androidx.fragment.app.r_2;
import app.model.User;
import org.jetbrains.annotations.NotNull;

/**
 * View actions.
 */
public interface UserActions {

    /**
     * Both methods require a non-null User alongside the fragment.
     */
    void showUser(@NotNull r_2 fragment, @NotNull User user);

    void showUserEdit(@NotNull r_2 fragment, @NotNull User user);
}
