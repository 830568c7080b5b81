package com.braredor.trust;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ResourceIds {
    public static final int layout_send = R.id.layout_send;
}
