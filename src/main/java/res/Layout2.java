package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layout2 {
    public static final int dialog_suppress_bank_account = R.layout.dialog_suppress_bank_account;
}
