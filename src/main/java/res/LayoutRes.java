package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutRes {
    public static final int IMAGE_ACTIONS_DIALOG = R.layout.image_actions_dialog;
}
