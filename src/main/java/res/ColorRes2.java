package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes2 {
    // The covers' illustrations (SybebexCover, painted by the dialogs' headers) are drawables.
    public static final int allDayCover = R.drawable.all_day_pattern;
    public static final int daytimeCover = R.drawable.daytime_pattern;
    public static final int eveningCover = R.drawable.evening_pattern;
    public static final int morningCover = R.drawable.morning_pattern;
    public static final int nightCover = R.drawable.night_pattern;
    public static final int overnightCover = R.drawable.overnight_pattern;
    public static final int standardCover = R.drawable.morning_pattern;
    public static final int weekdayCover = R.drawable.weekday_pattern;
    public static final int weekendCover = R.drawable.weekend_pattern;
}
