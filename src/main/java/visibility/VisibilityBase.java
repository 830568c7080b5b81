/*
 * Each getter builds a new VisibilityState that wraps loading data set to HIDDEN or VISIBLE.
 */
package visibility;

import app.ui.loading.CommonLoadingData;

import com.braredor.kmm.ui.Display;

public abstract class VisibilityBase {
    public final VisibilityState getHiddenState() {
        return new VisibilityState(new CommonLoadingData(Display.HIDDEN));
    }

    public final VisibilityState getVisibleState() {
        return new VisibilityState(new CommonLoadingData(Display.VISIBLE));
    }
}
