package app.ui.errorpanel;

import com.braredor.R;

public final class PanelStrings {
    public static final int planPanelError = R.string.plan_panel_error;
    public static final int planPanelRetry = R.string.plan_panel_retry;

    private PanelStrings() {}
}
