package com.braredor.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutResources {
    public static final int dialog_duplicate_user = R.layout.dialog_duplicate_user;
}
