package design;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ActivityIds {
    public static final int snackLayout = R.id.snack_layout;
}
