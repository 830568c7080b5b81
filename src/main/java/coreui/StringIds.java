package coreui;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int categoryHoliday = R.string.category_holiday;
    public static final int categoryNone = R.string.category_none;
    public static final int categoryPunctual = R.string.category_punctual;
    public static final int categoryRecurrent = R.string.category_recurrent;
    public static final int categoryTutoring = R.string.category_tutoring;
}
