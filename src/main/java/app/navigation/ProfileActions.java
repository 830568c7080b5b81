/*
 * View contract for profile screens: the profile itself, settings, editing, verification,
 * pictures, children, addresses, the camera and logout, each given the hosting activity.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;
import app.model.Child;
import app.model.Picture;
import app.navigation2.UriNavigator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View actions.
 */
public interface ProfileActions {

    void openProfile(@NotNull FragmentActivity fragment);

    void openProfileSettings(@NotNull FragmentActivity fragment);

    void openProfileEdit(@NotNull FragmentActivity fragment);

    void openPicture(@NotNull FragmentActivity fragment, @NotNull Picture picture);

    void openProfileVerify(@NotNull FragmentActivity fragment);

    void openChildProfile(@NotNull FragmentActivity fragment);

    /**
     * color is nullable, so callers may omit it; removable must always be given.
     */
    void openAddressList(@NotNull FragmentActivity fragment, @Nullable Integer color, boolean removable);

    /**
     * openChild and openChildEdit also take a null Child (nothing opens, or the create screen).
     */
    void openChild(@NotNull FragmentActivity fragment, @Nullable Child child);

    /**
     * Unlike AccountActions.openChild, which requires a Child, both child methods in this
     * interface accept null.
     */
    void openChildEdit(@NotNull FragmentActivity fragment, @Nullable Child child);

    /**
     * The outcome is the app.navigation2 UriNavigator.Outcome, the same type that OutcomeActions
     * takes.
     */
    void openCamera(@NotNull FragmentActivity fragment, @NotNull UriNavigator.Outcome outcome);

    void logoutAndFinish(@NotNull FragmentActivity fragment);
}
