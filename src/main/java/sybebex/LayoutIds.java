package sybebex;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int dialogSybebexTagAll = R.layout.dialog_sybebex_tag_all;
    public static final int dialogSybebexTagCustom = R.layout.dialog_sybebex_tag_custom;
}
