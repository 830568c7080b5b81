package coreresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class MenuResources {
    public static final int MENU_DUPLICATE = R.menu.menu_duplicate;
}
