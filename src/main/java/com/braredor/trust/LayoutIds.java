package com.braredor.trust;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int dialog_trust_description = R.layout.dialog_trust_description;
}
