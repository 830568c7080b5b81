package com.braredor.report;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layouts {
    public static final int dialog_report = R.layout.dialog_report;
}
