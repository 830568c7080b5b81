package com.braredor.common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class IconRes {
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_exclamation_180 = R.drawable.ic_exclamation_180;
}
