package commonres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds2 {
    public static final int loadingContainer = R.id.loading_container;
}
