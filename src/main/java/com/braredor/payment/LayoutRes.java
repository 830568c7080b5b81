package com.braredor.payment;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutRes {
    public static final int fragment_payment_recurrent = R.layout.fragment_payment_recurrent;
}
