package com.braredor;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutResIds {
    public static final int fragmentHistorySuccessParent = R.layout.fragment_history_success_parent;
    public static final int fragment_root2 = R.layout.fragment_root2;
}
