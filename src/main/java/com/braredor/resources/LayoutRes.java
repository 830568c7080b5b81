package com.braredor.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutRes {
    public static final int activity_under_sixteen = R.layout.activity_under_sixteen;
    public static final int activity_update = R.layout.activity_update;
}
