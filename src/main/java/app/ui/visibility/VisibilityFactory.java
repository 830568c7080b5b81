package app.ui.visibility;

import com.braredor.kmm.ui.Display;

import app.ui.loading.CommonLoadingData;

/**
 * Final methods; each call returns a new ApplicationContentLoadData rather than a shared one.
 */
public abstract class VisibilityFactory {
    public final ApplicationContentLoadData visible() {
        return new ApplicationContentLoadData(new CommonLoadingData(Display.VISIBLE));
    }

    public final ApplicationContentLoadData hidden() {
        return new ApplicationContentLoadData(new CommonLoadingData(Display.HIDDEN));
    }

    // The same states under the names the application details content reads.
    public final ApplicationContentLoadData visibleState() {
        return visible();
    }

    public final ApplicationContentLoadData hiddenState() {
        return hidden();
    }
}
