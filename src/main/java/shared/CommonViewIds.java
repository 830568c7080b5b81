package shared;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CommonViewIds {
    public static final int contentLayout = R.id.content_layout;
}
