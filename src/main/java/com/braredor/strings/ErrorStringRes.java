package com.braredor.strings;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ErrorStringRes {
    public static final int euro = R.string.euro;
}
