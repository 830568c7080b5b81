package appresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int confirm_bank_account_iban = R.string.confirm_bank_account_iban;
    public static final int confirm_bank_account_number = R.string.confirm_bank_account_number;
    public static final int wait_payout_bs_eta = R.string.wait_payout_bs_eta;
    public static final int wait_payout_bs_no_eta = R.string.wait_payout_bs_no_eta;
}
