package com.braredor.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int trust_dialog_badge_list_subtitle_bs = R.string.trust_dialog_badge_list_subtitle_bs;
    public static final int trust_dialog_badge_list_subtitle_pa = R.string.trust_dialog_badge_list_subtitle_pa;
}
