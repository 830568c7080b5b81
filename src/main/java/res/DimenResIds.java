package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DimenResIds {
    public static final int appBarElevation = R.dimen.app_bar_elevation;
}
