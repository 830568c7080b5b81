package coreresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class MenuItemIds {
    public static final int ACTION_SAVE = R.id.action_save;
}
