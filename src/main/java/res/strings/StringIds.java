package res.strings;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int amountFormat = R.string.amount_format;
    public static final int noAmount = R.string.no_amount;
}
