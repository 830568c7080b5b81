package a00;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layout {
    public static final int dialog_subscription_success = R.layout.dialog_subscription_success;
    public static final int dialog_subscription_terminate = R.layout.dialog_subscription_terminate;
}
