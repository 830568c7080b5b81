package payment;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layout {
    public static final int chargeRow = R.layout.charge_row;
    public static final int paidChargeRow = R.layout.paid_charge_row;
}
