package app.navigation;

import androidx.fragment.app.r_2;
import app.model.Child;
import app.model.Picture;
import app.navigation2.UriNavigator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View actions.
 */
public interface ProfileActions {

    void openProfile(@NotNull r_2 fragment);

    void openProfileSettings(@NotNull r_2 fragment);

    void openProfileEdit(@NotNull r_2 fragment);

    void openPicture(@NotNull r_2 fragment, @NotNull Picture picture);

    void openProfileVerify(@NotNull r_2 fragment);

    void openChildProfile(@NotNull r_2 fragment);

    /**
     * color may be null; removable is a primitive flag, so callers always supply it.
     */
    void openAddressList(@NotNull r_2 fragment, @Nullable Integer color, boolean removable);

    /**
     * openChild and openChildEdit both require a non-null Child.
     */
    void openChild(@NotNull r_2 fragment, @NotNull Child child);

    void openChildEdit(@NotNull r_2 fragment, @NotNull Child child);

    void showOutcome(@NotNull r_2 fragment, @NotNull UriNavigator.Outcome outcome);

    void logoutAndFinish(@NotNull r_2 fragment);
}
