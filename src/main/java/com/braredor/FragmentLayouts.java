package com.braredor;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class FragmentLayouts {
    public static final int applicationsBabysitter = R.layout.applications_babysitter;
}
