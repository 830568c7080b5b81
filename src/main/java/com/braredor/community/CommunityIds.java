package com.braredor.community;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CommunityIds {
    public static final int layout_root = R.id.layout_root;
    public static final int layout_search = R.id.layout_search;
    public static final int recyclerview_search = R.id.recyclerview_search;
}
