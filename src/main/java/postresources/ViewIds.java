package postresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int rootLayout = R.id.root_layout;
    public static final int timeNextTextView = R.id.time_next_text_view;
}
