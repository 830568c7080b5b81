package app.ui.visibility;

import com.braredor.kmm.ui.Display;

import app.ui.loading.CommonLoadingData;

/**
 * Final methods; each call returns a new VisibilityState rather than a shared one.
 */
public abstract class VisibilityFactory {
    public final VisibilityState visible() {
        return new VisibilityState(new CommonLoadingData(Display.VISIBLE));
    }

    public final VisibilityState hidden() {
        return new VisibilityState(new CommonLoadingData(Display.HIDDEN));
    }
}
