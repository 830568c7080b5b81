package com.braredor.common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int edit_input = R.id.edit_input;
    public static final int image_cta = R.id.image_cta;
    public static final int image_toolbar_title = R.id.image_toolbar_title;
    public static final int layout_error = R.id.layout_error;
    public static final int layout_input = R.id.layout_input;
    public static final int progress_cta = R.id.progress_cta;
    public static final int text_cta = R.id.text_cta;
    public static final int text_toolbar_title = R.id.text_toolbar_title;
    public static final int toolbar = R.id.toolbar;
}
