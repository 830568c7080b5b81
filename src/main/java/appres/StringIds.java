package appres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int ERROR_INCORRECT_EMAIL = R.string.error_incorrect_email;
    public static final int paymentButtonWithAmount = R.string.payment_button_with_amount;
    public static final int paymentButtonWithoutAmount = R.string.payment_button_without_amount;
    public static final int settleSnackMessage = R.string.settle_snack_message;
}
