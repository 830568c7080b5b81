package cardname;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int nameInputLayout = R.id.card_name_input_layout;
    public static final int nameInput = R.id.card_name_input;
}
