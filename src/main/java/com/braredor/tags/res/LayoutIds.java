package com.braredor.tags.res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int dialog_tag_favorite_pa = R.layout.dialog_tag_favorite_pa;
    public static final int dialog_tag_full_pa = R.layout.dialog_tag_full_pa;
    public static final int dialog_tag_holiday_pa = R.layout.dialog_tag_holiday_pa;
    public static final int dialog_tag_punctual_pa = R.layout.dialog_tag_punctual_pa;
    public static final int dialog_tag_recurrent_pa = R.layout.dialog_tag_recurrent_pa;
}
