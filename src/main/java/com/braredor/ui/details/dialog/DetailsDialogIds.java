package com.braredor.ui.details.dialog;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DetailsDialogIds {
    public static final int dialog_details_alert = R.layout.dialog_details_alert;
    public static final int confirm = R.id.confirm;
    public static final int sybebex_disable_deleted_title = R.string.sybebex_disable_deleted_title;
    public static final int sybebex_disable_deleted_subtitle = R.string.sybebex_disable_deleted_subtitle;
    public static final int sybebex_disable_full_title = R.string.sybebex_disable_full_title;
    public static final int sybebex_disable_full_subtitle = R.string.sybebex_disable_full_subtitle;
    public static final int sybebex_disable_booked_title = R.string.sybebex_disable_booked_title;
    public static final int sybebex_disable_booked_subtitle = R.string.sybebex_disable_booked_subtitle;
    public static final int sybebex_disable_inactive_title = R.string.sybebex_disable_inactive_title;
    public static final int sybebex_disable_inactive_subtitle = R.string.sybebex_disable_inactive_subtitle;
    public static final int sybebex_withdraw_title = R.string.sybebex_withdraw_title;
    public static final int sybebex_withdraw_subtitle = R.string.sybebex_withdraw_subtitle;
    public static final int sybebex_withdraw_confirm = R.string.sybebex_withdraw_confirm;
    public static final int application_accept_pa_title = R.string.application_accept_pa_title;
    public static final int application_accept_pa_subtitle = R.string.application_accept_pa_subtitle;
    public static final int application_accept_pa_confirm = R.string.application_accept_pa_confirm;
    public static final int application_decline_pa_title = R.string.application_decline_pa_title;
    public static final int application_decline_pa_subtitle = R.string.application_decline_pa_subtitle;
    public static final int application_decline_pa_confirm = R.string.application_decline_pa_confirm;
    public static final int application_need_to_confirm_pa_title = R.string.application_need_to_confirm_pa_title;
    public static final int application_need_to_confirm_pa_subtitle = R.string.application_need_to_confirm_pa_subtitle;
    public static final int bank_account_force_title = R.string.bank_account_force_title;
    public static final int bank_account_force_subtitle = R.string.bank_account_force_subtitle;
    public static final int bank_account_persuade_title = R.string.bank_account_persuade_title;
    public static final int bank_account_persuade_subtitle = R.string.bank_account_persuade_subtitle;
    public static final int bank_account_confirm = R.string.bank_account_confirm;
    public static final int kyc_force_title = R.string.kyc_force_title;
    public static final int kyc_force_subtitle = R.string.kyc_force_subtitle;
    public static final int kyc_force_confirm = R.string.kyc_force_confirm;
}
