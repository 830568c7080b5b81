package resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layout2 {
    public static final int activity_bank_account_generation = R.layout.activity_bank_account_generation;
    public static final int subscriptionInfo = R.layout.subscription_info;
}
