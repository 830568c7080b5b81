package layouts;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int feeText = R.id.fee_text;
    public static final int summaryText = R.id.summary_text;
}
