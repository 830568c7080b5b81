package payment;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layout2 {
    public static final int fragment_payment_pa_list_recurrent = R.layout.fragment_payment_pa_list_recurrent;
}
