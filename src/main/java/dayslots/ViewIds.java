package dayslots;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int fridaySlot = R.id.friday_slot;
    public static final int mondaySlot = R.id.monday_slot;
    public static final int saturdaySlot = R.id.saturday_slot;
    public static final int sundaySlot = R.id.sunday_slot;
    public static final int thursdaySlot = R.id.thursday_slot;
    public static final int tuesdaySlot = R.id.tuesday_slot;
    public static final int wednesdaySlot = R.id.wednesday_slot;
}
