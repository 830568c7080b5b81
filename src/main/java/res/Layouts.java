package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layouts {
    public static final int currency_bank_account_dialog = R.layout.currency_bank_account_dialog;
}
