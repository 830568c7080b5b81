package com.braredor.core;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int appbar = R.id.appbar;
    public static final int layout_error = R.id.layout_error;
    public static final int text_toolbar_title = R.id.text_toolbar_title;
    public static final int toolbar = R.id.toolbar;
}
