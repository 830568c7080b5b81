package commonres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int C6 = R.string.c6;
    public static final int done = R.string.done;
    public static final int edit_sybebex_title = R.string.edit_sybebex_title;
    public static final int invalid_babysitter_role = R.string.invalid_babysitter_role;
    public static final int invalid_parent_role = R.string.invalid_parent_role;
    public static final int invalid_unknown_role = R.string.invalid_unknown_role;
    public static final int pastStartTime = R.string.past_start_time;
    public static final int subscription_renewal_success = R.string.subscription_renewal_success;
    public static final int subscription_renewal_title = R.string.subscription_renewal_title;
}
