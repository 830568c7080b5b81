package creditcardviews;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int card_number_field = R.id.card_number_field;
    public static final int card_widget = R.id.card_widget;
    public static final int cvc_field = R.id.cvc_field;
    public static final int expiry_field = R.id.expiry_field;
    public static final int progress_bar = R.id.progress_bar;
    public static final int text_input_layout = R.id.text_input_layout;
}
