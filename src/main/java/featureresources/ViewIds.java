package featureresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int ROOT_LAYOUT = R.id.root_layout;
    public static final int VIEW_PAGER = R.id.view_pager;
}
