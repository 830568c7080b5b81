package coreresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int NAVIGATION_ICON = R.drawable.navigation_icon;
}
