package renewalres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layouts {
    public static final int activity_subscription_renewal = R.layout.activity_subscription_renewal;
}
