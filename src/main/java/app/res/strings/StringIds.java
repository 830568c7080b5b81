package app.res.strings;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int renewalActive = R.string.renewal_active;
    public static final int renewalPastDue = R.string.renewal_past_due;
    public static final int renewalTitle = R.string.renewal_title;
}
