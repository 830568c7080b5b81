package app.navigation;

import androidx.fragment.app.r_2;
import org.jetbrains.annotations.NotNull;

public interface UrlActions {

    /**
     * The URL arrives as a non-null string, not as a parsed Uri.
     */
    void openUrl(@NotNull r_2 fragment, @NotNull String stringUrl);
}
