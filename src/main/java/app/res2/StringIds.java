package app.res2;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int card_add_button = R.string.card_add_button;
    public static final int subscribe_button = R.string.subscribe_button;
}
