/*
 * Supplies the two loading states for user-content details: visibleState and hiddenState each
 * build a fresh object wrapping CommonLoadingData with Display.VISIBLE or Display.HIDDEN.
 */
package detailsload;

import app.ui.loading.CommonLoadingData;

import com.braredor.kmm.ui.Display;

import org.jetbrains.annotations.NotNull;

public abstract class VisibilityStateBase {
    @NotNull
    public final DetailsUserContentLoadDataUI visibleState() {
        return new DetailsUserContentLoadDataUI(new CommonLoadingData(Display.VISIBLE));
    }

    @NotNull
    public final DetailsUserContentLoadDataUI hiddenState() {
        return new DetailsUserContentLoadDataUI(new CommonLoadingData(Display.HIDDEN));
    }
}
