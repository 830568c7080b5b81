package settingsres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int daySwitch = R.id.day_switch;
    public static final int dayText = R.id.day_text;
    public static final int dividerFive = R.id.divider_five;
    public static final int dividerFour = R.id.divider_four;
    public static final int dividerOne = R.id.divider_one;
    public static final int dividerSix = R.id.divider_six;
    public static final int dividerThree = R.id.divider_three;
    public static final int dividerTwo = R.id.divider_two;
    public static final int endText = R.id.end_text;
    public static final int slotEight = R.id.slot_eight;
    public static final int slotFive = R.id.slot_five;
    public static final int slotFour = R.id.slot_four;
    public static final int slotOne = R.id.slot_one;
    public static final int slotSeven = R.id.slot_seven;
    public static final int slotSix = R.id.slot_six;
    public static final int slotThree = R.id.slot_three;
    public static final int slotTwo = R.id.slot_two;
    public static final int startText = R.id.start_text;
}
