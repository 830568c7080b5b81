package com.braredor.trust;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int trust_dialog_fill_description_button_save = R.string.trust_dialog_fill_description_button_save;
    public static final int trust_dialog_fill_description_subtitle = R.string.trust_dialog_fill_description_subtitle;
}
