package uiresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int childRow = R.layout.child_row;
    public static final int menu_item_loading = R.layout.menu_item_loading;
}
