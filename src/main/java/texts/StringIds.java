package texts;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int addressRequiredError = R.string.address_required_error;
    public static final int addressRequiredErrorOtherRole = R.string.address_required_error_other_role;
    public static final int creditCardModifyButton = R.string.credit_card_modify_button;
    public static final int duration_day = R.string.duration_day;
    public static final int duration_days = R.string.duration_days;
    public static final int duration_month = R.string.duration_month;
    public static final int duration_months = R.string.duration_months;
    public static final int duration_subtitle = R.string.duration_subtitle;
    public static final int duration_week = R.string.duration_week;
    public static final int duration_weeks = R.string.duration_weeks;
    public static final int duration_year = R.string.duration_year;
    public static final int duration_years = R.string.duration_years;
    public static final int kind_english = R.string.kind_english;
    public static final int kind_french = R.string.kind_french;
    public static final int kind_homework = R.string.kind_homework;
    public static final int kind_math = R.string.kind_math;
    public static final int kind_none = R.string.kind_none;
    public static final int kind_other = R.string.kind_other;
    public static final int kind_other_option = R.string.kind_other_option;
    public static final int kind_physic = R.string.kind_physic;
    public static final int kind_piano = R.string.kind_piano;
    public static final int kind_spanish = R.string.kind_spanish;
    public static final int kind_subtitle = R.string.kind_subtitle;
    public static final int planCountFormat = R.string.plan_count_format;
    public static final int planPriceFormat = R.string.plan_price_format;
    public static final int priceCreateSubLabelRecurrence = R.string.price_create_sub_label_recurrence;
    public static final int priceCreateSubLabelRecurrence_day = R.string.price_create_sub_label_recurrence_day;
    public static final int priceCreateSubLabelRecurrence_month = R.string.price_create_sub_label_recurrence_month;
    public static final int priceCreateSubLabelRecurrence_year = R.string.price_create_sub_label_recurrence_year;
    public static final int unitDay = R.string.unit_day;
    public static final int unitDays = R.string.unit_days;
    public static final int unitMonth = R.string.unit_month;
    public static final int unitMonths = R.string.unit_months;
    public static final int unitNone = R.string.unit_none;
    public static final int unitYear = R.string.unit_year;
    public static final int unitYears = R.string.unit_years;
}
