package core;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int FILTER_MAX_LABEL = R.string.filter_max_label;
    public static final int FILTER_VALUE_LABEL = R.string.filter_value_label;
    public static final int label_editing = R.string.label_editing;
    public static final int label_not_editing = R.string.label_not_editing;
    public static final int no_day_selected = R.string.no_day_selected;
    public static final int pay_title = R.string.pay_title;
    public static final int pay_title_amount = R.string.pay_title_amount;
    public static final int time_picker_title = R.string.time_picker_title;
}
