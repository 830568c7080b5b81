package res.toolbar;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class MenuIds {
    public static final int topbar = R.menu.topbar;
}
