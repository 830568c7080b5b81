package payment;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layouts {
    public static final int activity_payment_recurrent = R.layout.activity_payment_recurrent;
    public static final int item_payment_day = R.layout.item_payment_day;
}
