package layout;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int INFLATABLE_HISTORY_LIST_ITEM_APPLIED_BS_PRIMARY = R.layout.inflatable_history_list_item_applied_bs_primary;
    public static final int INFLATABLE_HISTORY_LIST_ITEM_APPLIED_BS_SECONDARY = R.layout.inflatable_history_list_item_applied_bs_secondary;
    public static final int INFLATABLE_HISTORY_LIST_ITEM_APPLIED_BS_TERTIARY = R.layout.inflatable_history_list_item_applied_bs_tertiary;
    public static final int postSybebexInfoWeekDay = R.layout.post_sybebex_info_week_day;
}
