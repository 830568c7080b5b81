package commonui;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int actionButton = R.id.action_button;
    public static final int icon = R.id.icon;
    public static final int progressBar = R.id.progress_bar;
}
