package contactitem;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int actionButton = R.id.action_button;
    public static final int container = R.id.container;
    public static final int progressBar = R.id.progress_bar;
    public static final int successImage = R.id.success_image;
}
