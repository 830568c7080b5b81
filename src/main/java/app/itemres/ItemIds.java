package app.itemres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ItemIds {
    public static final int container = R.id.container;
}
