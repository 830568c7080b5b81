package app.subscription.postpage;

import com.braredor.R;

public final class PanelStrings {
    public static final int planPanelNext = R.string.plan_panel_next;

    private PanelStrings() {}
}
