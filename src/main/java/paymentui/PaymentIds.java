package paymentui;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class PaymentIds {
    public static final int saveModifyContainer = R.id.save_modify_container;
}
