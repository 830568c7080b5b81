package app.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int renewalButton = R.id.renewal_button;
    public static final int renewalProgress = R.id.renewal_progress;
    public static final int renewalTick = R.id.renewal_tick;
}
