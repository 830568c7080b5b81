package shared;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int day_background_recurrent = R.drawable.day_background_recurrent;
    public static final int day_background_tutoring = R.drawable.day_background_tutoring;
}
