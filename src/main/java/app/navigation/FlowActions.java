/*
 * View contract for a multi-step flow: dialogs, Intents, steps, ranges, progress, the details list
 * and finishing, each given the hosting activity.
 */
package app.navigation;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;
import app.navigation2.DetailsNavigator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * View actions.
 */
public interface FlowActions {

    void showDialog(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    void startIntent(@NotNull FragmentActivity fragment, @NotNull Intent intent);

    void finishFlow(@NotNull FragmentActivity fragment);

    void showStep(@NotNull FragmentActivity fragment, int step);

    /**
     * Each bound is a nullable Integer, so callers may pass null for any of min, max or count.
     */
    void showRange(@NotNull FragmentActivity fragment, @Nullable Integer min, @Nullable Integer max, @Nullable Integer count);

    void showProgress(@NotNull FragmentActivity fragment, int title);

    /**
     * then and done are raw Lists, so the compiler does not check their element types.
     */
    void showDetailsList(@NotNull FragmentActivity fragment, @Nullable Integer postId, @Nullable DetailsNavigator.SybebexTransitionData data, @NotNull List then, @NotNull List done);
}
