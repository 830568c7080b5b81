package daycells;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int dayIcon = R.id.day_icon;
    public static final int dayText = R.id.day_text;
    public static final int fridayCell = R.id.friday_cell;
    public static final int mondayCell = R.id.monday_cell;
    public static final int saturdayCell = R.id.saturday_cell;
    public static final int sundayCell = R.id.sunday_cell;
    public static final int thursdayCell = R.id.thursday_cell;
    public static final int tuesdayCell = R.id.tuesday_cell;
    public static final int wednesdayCell = R.id.wednesday_cell;
}
