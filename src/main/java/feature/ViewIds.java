package feature;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int appbar = R.id.appbar;
    public static final int backgroundLayout = R.id.background_layout;
    public static final int categoryItemContainer = R.id.category_item_container;
    public static final int categoryItemIcon = R.id.category_item_icon;
    public static final int categoryItemSubtitle = R.id.category_item_subtitle;
    public static final int categoryItemTitle = R.id.category_item_title;
    public static final int categoryRecyclerView = R.id.category_recycler_view;
    public static final int categoryRootLayout = R.id.category_root_layout;
    public static final int categoryTextView = R.id.category_text_view;
    public static final int rootLayout = R.id.root_layout;
    public static final int viewPager = R.id.view_pager;
}
