package commonres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Strings {
    public static final int error_invalid_role_babysitter = R.string.error_invalid_role_babysitter;
    public static final int error_invalid_role_parent = R.string.error_invalid_role_parent;
    public static final int error_invalid_role_unknown = R.string.error_invalid_role_unknown;
}
