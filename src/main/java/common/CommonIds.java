package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CommonIds {
    public static final int actionNext = R.id.action_next;
}
