package design;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int holidayChristmasGreen = R.drawable.holiday_christmas_green;
    public static final int holidayPalmitoGreen = R.drawable.holiday_palmito_green;
    public static final int punctualMoonBlue = R.drawable.punctual_moon_blue;
    public static final int punctualNewYearBlue = R.drawable.punctual_new_year_blue;
    public static final int punctualPumpkinOrange = R.drawable.punctual_pumpkin_orange;
    public static final int punctualSunRed = R.drawable.punctual_sun_red;
    public static final int recurrentSchoolbagBlue = R.drawable.recurrent_schoolbag_blue;
    public static final int tutoringBookSalmon = R.drawable.tutoring_book_salmon;
}
