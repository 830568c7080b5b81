/*
 * View contract for showing a dialog and starting a transition, in which postId and data may be
 * null and initialStatus is a plain int.
 */
package app.navigation;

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
public interface TransitionActions {

    void showDialog(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    /**
     * childIds is a raw List, so the compiler does not check its element type.
     */
    void showTransition(@NotNull FragmentActivity fragment, @Nullable Integer postId, @Nullable DetailsNavigator.SybebexTransitionData data, @NotNull List childIds, int initialStatus);
}
