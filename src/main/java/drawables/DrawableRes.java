package drawables;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int listDivider = R.drawable.list_divider;
    public static final int settleErrorBackground = R.drawable.settle_error_background;
    public static final int settleErrorIcon = R.drawable.settle_error_icon;
    public static final int settleSuccessBackground = R.drawable.settle_success_background;
    public static final int settleSuccessIcon = R.drawable.settle_success_icon;
    public static final int toolbarIcon = R.drawable.toolbar_icon;
}
