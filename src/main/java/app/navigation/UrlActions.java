/*
 * Single-method contract for opening a URL given as a string.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.NotNull;

public interface UrlActions {

    void openUrl(@NotNull FragmentActivity fragment, @NotNull String stringUrl);
}
