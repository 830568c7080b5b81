package k5;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int errorIcon = R.drawable.error_icon;
    public static final int toolbarNavigationIcon = R.drawable.toolbar_navigation_icon;
}
