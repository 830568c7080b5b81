package shared;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes {
    public static final int day_text_recurrent = R.attr.day_text_recurrent;
    public static final int day_text_tutoring = R.attr.day_text_tutoring;
}
