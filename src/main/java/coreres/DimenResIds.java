package coreres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DimenResIds {
    public static final int phonePrefixTextSize = R.dimen.phone_prefix_text_size;
}
