package widgets;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int snackbarContainer = R.id.snackbar_container;
    public static final int switchView = R.id.switch_view;
}
