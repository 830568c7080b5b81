package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes2 {
    public static final int allDayCover = R.color.all_day_cover;
    public static final int daytimeCover = R.color.daytime_cover;
    public static final int eveningCover = R.color.evening_cover;
    public static final int morningCover = R.color.morning_cover;
    public static final int nightCover = R.color.night_cover;
    public static final int overnightCover = R.color.overnight_cover;
    public static final int standardCover = R.color.standard_cover;
    public static final int weekdayCover = R.color.weekday_cover;
    public static final int weekendCover = R.color.weekend_cover;
}
