package homelist;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int recyclerView = R.id.recycler_view;
    public static final int swipeRefresh = R.id.swipe_refresh;
}
