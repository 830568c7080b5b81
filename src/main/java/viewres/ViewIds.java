package viewres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int appPaymentCard = R.id.app_payment_card;
    public static final int appPaymentSwitch = R.id.app_payment_switch;
    public static final int descriptionCard = R.id.description_card;
    public static final int descriptionInput = R.id.description_input;
    public static final int lengthTime = R.id.length_time;
    public static final int loadingButtonContainer = R.id.loading_button_container;
    public static final int loadingButtonProgress = R.id.loading_button_progress;
    public static final int loadingButtonText = R.id.loading_button_text;
    public static final int snack_layout = R.id.snack_layout;
    public static final int sybebexProgress = R.id.sybebex_progress;
}
