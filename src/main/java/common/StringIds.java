package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int acceptSnackMessage = R.string.accept_snack_message;
    public static final int chargeDaysCountOne = R.string.charge_days_count_one;
    public static final int chargeDaysCountOther = R.string.charge_days_count_other;
    public static final int chargeTitle = R.string.charge_title;
    public static final int community_scan_title = R.string.community_scan_title;
    public static final int defaultTitle = R.string.default_title;
    public static final int error_role_babysitter = R.string.error_role_babysitter;
    public static final int error_role_parent = R.string.error_role_parent;
    public static final int error_role_unknown = R.string.error_role_unknown;
    public static final int holidaySubtitle = R.string.holiday_subtitle;
    public static final int holidayTitle = R.string.holiday_title;
    public static final int paidChargeTitle = R.string.paid_charge_title;
    public static final int paidDaysCountOne = R.string.paid_days_count_one;
    public static final int paidDaysCountOther = R.string.paid_days_count_other;
    public static final int payment_recurrent_title = R.string.payment_recurrent_title;
    public static final int postCategorySubtitle = R.string.post_category_subtitle;
    public static final int postCategoryTitle = R.string.post_category_title;
    public static final int postEndDateSubtitle = R.string.post_end_date_subtitle;
    public static final int postEndDateTitle = R.string.post_end_date_title;
    public static final int postInfoSubtitle = R.string.post_info_subtitle;
    public static final int postInfoTitle = R.string.post_info_title;
    public static final int postSoldeNorSubtitle = R.string.post_solde_nor_subtitle;
    public static final int postSoldeNorTitle = R.string.post_solde_nor_title;
    public static final int postStartDateSubtitle = R.string.post_start_date_subtitle;
    public static final int postSubjectSubtitle = R.string.post_subject_subtitle;
    public static final int postSubjectTitle = R.string.post_subject_title;
    public static final int postTimeSubtitle = R.string.post_time_subtitle;
    public static final int postTimeTitle = R.string.post_time_title;
    public static final int postTitle = R.string.post_title;
    public static final int pricePerHour = R.string.price_per_hour;
    public static final int priceTotal = R.string.price_total;
    public static final int punctualSubtitle = R.string.punctual_subtitle;
    public static final int punctualTitle = R.string.punctual_title;
    public static final int recurrentSubtitle = R.string.recurrent_subtitle;
    public static final int recurrentTitle = R.string.recurrent_title;
    public static final int roleBabysitterMessage = R.string.role_babysitter_message;
    public static final int roleParentMessage = R.string.role_parent_message;
    public static final int roleUnknownMessage = R.string.role_unknown_message;
    public static final int titleNetwork = R.string.title_network;
    public static final int tutoringSubtitle = R.string.tutoring_subtitle;
    public static final int tutoringTitle = R.string.tutoring_title;
}
