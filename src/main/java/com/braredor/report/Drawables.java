package com.braredor.report;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Drawables {
    public static final int ic_help = R.drawable.ic_help;
    public static final int ic_info = R.drawable.ic_info;
}
