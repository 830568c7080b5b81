package app.res.subscription;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class RenewalViewIds {
    public static final int renewalAmount = R.id.renewal_amount;
    public static final int renewalNote = R.id.renewal_note;
}
