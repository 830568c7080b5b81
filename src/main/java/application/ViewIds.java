package application;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int day_text = R.id.day_text;
    public static final int description_text = R.id.description_text;
    public static final int distance_icon = R.id.distance_icon;
    public static final int distance_text = R.id.distance_text;
    public static final int divider_1 = R.id.divider_1;
    public static final int divider_2 = R.id.divider_2;
    public static final int divider_3 = R.id.divider_3;
    public static final int leading_slot = R.id.leading_slot;
    public static final int ride_back_icon = R.id.ride_back_icon;
    public static final int ride_back_text = R.id.ride_back_text;
    public static final int slot_five = R.id.slot_five;
    public static final int slot_four = R.id.slot_four;
    public static final int slot_one = R.id.slot_one;
    public static final int slot_three = R.id.slot_three;
    public static final int slot_two = R.id.slot_two;
    public static final int trailing_slot = R.id.trailing_slot;
    public static final int week_days = R.id.week_days;
}
