package daylabels;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int fridayLabel = R.id.friday_label;
    public static final int mondayLabel = R.id.monday_label;
    public static final int saturdayLabel = R.id.saturday_label;
    public static final int sundayLabel = R.id.sunday_label;
    public static final int thursdayLabel = R.id.thursday_label;
    public static final int tuesdayLabel = R.id.tuesday_label;
    public static final int wednesdayLabel = R.id.wednesday_label;
}
