package tagsres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes2 {
    public static final int fallbackCover = R.color.fallback_cover;
    public static final int holidayCover = R.color.holiday_cover;
    public static final int punctualCover = R.color.punctual_cover;
    public static final int recurrentCover = R.color.recurrent_cover;
    public static final int tutoringCover = R.color.tutoring_cover;
}
