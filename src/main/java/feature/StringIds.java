package feature;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int loadingMessage = R.string.loading_message;
    public static final int titleBabysitter = R.string.title_babysitter;
    public static final int titleDetails = R.string.title_details;
    public static final int titleParent = R.string.title_parent;
    public static final int titlePhone = R.string.title_phone;
}
