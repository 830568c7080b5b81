package com.braredor;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class FragmentIds {
    public static final int applicationsRoot = R.id.applications_root;
}
