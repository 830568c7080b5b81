package icons;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int ic_arrow_back = R.drawable.ic_arrow_back;
    public static final int lockedIcon = R.drawable.locked_icon;
    public static final int toolbarIcon = R.drawable.toolbar_icon;
}
