package app.res1;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int badges_text = R.id.badges_text;
    public static final int chart_icon = R.id.chart_icon;
    public static final int contact_icon = R.id.contact_icon;
    public static final int container = R.id.container;
    public static final int gold_icon = R.id.gold_icon;
    public static final int number_text = R.id.number_text;
    public static final int profile_icon = R.id.profile_icon;
    public static final int rescue_icon = R.id.rescue_icon;
}
