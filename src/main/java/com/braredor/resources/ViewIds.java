package com.braredor.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int layout_root = R.id.layout_root;
    public static final int text_chart = R.id.text_chart;
    public static final int text_contact = R.id.text_contact;
    public static final int text_gold = R.id.text_gold;
    public static final int text_profile = R.id.text_profile;
    public static final int text_rescue = R.id.text_rescue;
    public static final int text_toolbar_title = R.id.text_toolbar_title;
    public static final int toolbar = R.id.toolbar;
}
