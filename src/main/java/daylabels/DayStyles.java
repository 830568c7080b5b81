package daylabels;

import com.braredor.R;

/**
 * Resource ids under the names the callers use (the day letters of a cover); the same day
 * backgrounds and text colors as the slots view.
 */
public abstract class DayStyles {
    public static final int recurrentBackground = R.drawable.day_background_recurrent;
    public static final int recurrentTextColor = R.color.day_text_recurrent;
    public static final int tutoringBackground = R.drawable.day_background_tutoring;
    public static final int tutoringTextColor = R.color.day_text_tutoring;
}
