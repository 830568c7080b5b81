package community;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class IdIds {
    public static final int fragment_container = R.id.fragment_container;
}
