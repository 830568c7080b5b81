package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes {
    public static final int holiday = R.color.holiday;
    public static final int punctual = R.color.punctual;
    public static final int recurrent = R.color.recurrent;
    public static final int standard = R.color.standard;
    public static final int state_error = R.color.state_error;
    public static final int themeColorPrimary = R.color.theme_color_primary;
    public static final int themeColorSecondary = R.color.theme_color_secondary;
    public static final int theme_overlay = R.color.theme_overlay;
    public static final int tutoring = R.color.tutoring;
}
