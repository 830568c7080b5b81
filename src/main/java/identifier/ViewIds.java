package identifier;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int detailsRoot = R.id.details_root;
    public static final int detailsSnack = R.id.details_snack;
}
