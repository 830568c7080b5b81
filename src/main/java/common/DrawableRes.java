package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int icHoliday = R.drawable.ic_holiday;
    public static final int icPunctual = R.drawable.ic_punctual;
    public static final int icRecurrent = R.drawable.ic_recurrent;
    public static final int icTutoring = R.drawable.ic_tutoring;
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_toolbar_navigation = R.drawable.ic_toolbar_navigation;
    public static final int statusBackground = R.drawable.status_background;
    public static final int statusIcon = R.drawable.status_icon;
}
