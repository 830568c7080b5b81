package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int actionSkip = R.id.menuitem_delete;
    public static final int action_close = R.id.action_close;
    public static final int appBarLayout = R.id.app_bar_layout;
    public static final int avatarImage = R.id.avatar_image;
    public static final int nameText = R.id.name_text;
    public static final int recyclerView = R.id.recycler_view;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarTitle = R.id.toolbar_title;
}
