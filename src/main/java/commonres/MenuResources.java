package commonres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class MenuResources {
    public static final int menu_definitive_sybebex = R.menu.menu_definitive_sybebex;
    public static final int menu_edit_profile = R.menu.menu_edit_profile;
}
