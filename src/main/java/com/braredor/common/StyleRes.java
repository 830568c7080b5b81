package com.braredor.common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StyleRes {
    public static final int BottomSheetTheme_Dark = R.style.BottomSheetTheme_Dark;
}
