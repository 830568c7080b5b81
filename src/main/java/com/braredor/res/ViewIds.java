package com.braredor.res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int layout_root = R.id.layout_root;
    public static final int text_currency = R.id.text_currency;
    public static final int text_network = R.id.text_network;
    public static final int text_payment = R.id.text_payment;
    public static final int text_profiles = R.id.text_profiles;
    public static final int text_support = R.id.text_support;
}
