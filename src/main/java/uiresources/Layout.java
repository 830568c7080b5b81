package uiresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layout {
    public static final int cant_pay_credit_card_action = R.layout.cant_pay_credit_card_action;
    public static final int cant_pay_credit_card_home = R.layout.cant_pay_credit_card_home;
    public static final int cant_payment_not_started_action = R.layout.cant_payment_not_started_action;
    public static final int confirm_bank_account = R.layout.confirm_bank_account;
    public static final int dialog_credit_card_delete = R.layout.dialog_credit_card_delete;
    public static final int wait_payout_bs_status = R.layout.wait_payout_bs_status;
    public static final int wait_payout_pa_status = R.layout.wait_payout_pa_status;
}
