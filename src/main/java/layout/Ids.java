package layout;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Ids {
    public static final int rootLayout = R.id.root_layout;
}
