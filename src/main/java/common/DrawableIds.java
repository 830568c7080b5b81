package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableIds {
    public static final int navigationIconDefault = R.drawable.navigation_icon_default;
    public static final int navigationIconNetwork = R.drawable.navigation_icon_network;
    public static final int navigationIconSocial = R.drawable.navigation_icon_social;
    public static final int toolbarIcon = R.drawable.toolbar_icon;
}
