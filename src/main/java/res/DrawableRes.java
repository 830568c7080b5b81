package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int allDayPattern = R.drawable.all_day_pattern;
    public static final int balloonExtra = R.drawable.balloon_extra;
    public static final int balloonFallback = R.drawable.balloon_fallback;
    public static final int daytimePattern = R.drawable.daytime_pattern;
    public static final int dotDrawable = R.drawable.dot_drawable;
    public static final int eveningPattern = R.drawable.evening_pattern;
    public static final int iconFirst = R.drawable.icon_first;
    public static final int iconRest = R.drawable.icon_rest;
    public static final int morningPattern = R.drawable.morning_pattern;
    public static final int navigationIcon = R.drawable.navigation_icon;
    public static final int nightPattern = R.drawable.night_pattern;
    public static final int overnightPattern = R.drawable.overnight_pattern;
    public static final int weekdayPattern = R.drawable.weekday_pattern;
    public static final int weekendPattern = R.drawable.weekend_pattern;
}
