package k5;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int addChildSave = R.string.add_child_save;
    public static final int addChildTitle = R.string.add_child_title;
    public static final int editChildSave = R.string.edit_child_save;
    public static final int editChildTitle = R.string.edit_child_title;
    public static final int saveMenuLabel = R.string.save_menu_label;
    public static final int subscription_period_day = R.string.subscription_period_day;
    public static final int subscription_period_days = R.string.subscription_period_days;
    public static final int subscription_period_default = R.string.subscription_period_default;
    public static final int subscription_period_month = R.string.subscription_period_month;
    public static final int subscription_period_months = R.string.subscription_period_months;
    public static final int subscription_period_year = R.string.subscription_period_year;
    public static final int subscription_period_years = R.string.subscription_period_years;
    public static final int subscription_success_message = R.string.subscription_success_message;
}
