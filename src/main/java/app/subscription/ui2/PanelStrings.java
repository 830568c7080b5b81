package app.subscription.ui2;

import com.braredor.R;

public final class PanelStrings {
    public static final int planPanelAsterisk = R.string.plan_panel_asterisk;

    private PanelStrings() {}
}
