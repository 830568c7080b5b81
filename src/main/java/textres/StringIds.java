package textres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int descriptionHint = R.string.description_hint;
    public static final int idleButtonLabel = R.string.idle_button_label;
    public static final int loadingButtonLabel = R.string.loading_button_label;
}
