/*
 * Provides two loading states, each a new LoadDataUI wrapping CommonLoadingData set to VISIBLE or
 * HIDDEN display.
 */
package ui.visibility;

import app.ui.loading.CommonLoadingData;
import com.braredor.kmm.ui.Display;

public abstract class Visibility {
    public final LoadDataUI visible() {
        return new LoadDataUI(new CommonLoadingData(Display.VISIBLE));
    }
    public final LoadDataUI hidden() {
        CommonLoadingData commonLoading = new CommonLoadingData(Display.HIDDEN);
        return new LoadDataUI(commonLoading);
    }
}
