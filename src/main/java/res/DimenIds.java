package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DimenIds {
    public static final int bottomOffset = R.dimen.bottom_offset;
    public static final int topOffset = R.dimen.top_offset;
}
