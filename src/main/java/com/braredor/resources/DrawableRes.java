package com.braredor.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_under_sixteen_white = R.drawable.ic_under_sixteen_white;
}
