package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class MenuResources {
    public static final int menu_toolbar_share_dialog = R.menu.menu_toolbar_share_dialog;
    public static final int postSybebex = R.menu.post_sybebex;
    public static final int toolbarMenu = R.menu.toolbar_menu;
}
