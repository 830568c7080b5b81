package app.navigation;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import app.dialog7.DialogAction;
import navigators.DetailsNavigator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * View actions.
 */
public interface FlowActions {

    void showDialog(@NotNull r_2 fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    void startIntent(@NotNull r_2 fragment, @NotNull Intent intent);

    void finishFlow(@NotNull r_2 fragment);

    void showStep(@NotNull r_2 fragment, int step);

    /**
     * min, max and count may each be null independently of the others.
     */
    void showRange(@NotNull r_2 fragment, @Nullable Integer min, @Nullable Integer max, @Nullable Integer count);

    void showProgress(@NotNull r_2 fragment, int title);

    /**
     * then and done are raw Lists, so nothing checks their element types; postId and data may be
     * null.
     */
    void showDetailsList(@NotNull r_2 fragment, @Nullable Integer postId, @Nullable DetailsNavigator.SybebexTransitionData data, @NotNull List then, @NotNull List done);
}
