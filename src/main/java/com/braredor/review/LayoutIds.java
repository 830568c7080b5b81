package com.braredor.review;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int layout_root = R.id.layout_root;
    public static final int viewpager = R.id.view_pager;
}
