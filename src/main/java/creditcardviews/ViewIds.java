package creditcardviews;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 * The card's number, expiry and CVC fields are those of Stripe's CardMultilineWidget (card_widget).
 */
public abstract class ViewIds {
    public static final int card_number_field = R.id.et_card_number;
    public static final int card_widget = R.id.card_widget;
    public static final int cvc_field = R.id.et_cvc;
    public static final int expiry_field = R.id.et_expiry;
    public static final int progress_bar = R.id.progress_bar;
    public static final int text_input_layout = R.id.text_input_layout;
}
