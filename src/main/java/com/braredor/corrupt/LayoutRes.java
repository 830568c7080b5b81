package com.braredor.corrupt;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutRes {
    public static final int activity_corrupt = R.layout.activity_corrupt;
}
