package com.braredor.upkeep;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class IdRes {
    public static final int layout_root = R.id.layout_root;
}
