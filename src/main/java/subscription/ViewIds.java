package subscription;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int current_plan_container = R.id.current_plan_container;
    public static final int end_text = R.id.end_text;
    public static final int expired_badge = R.id.expired_badge;
    public static final int period_text = R.id.period_text;
}
