package sharedres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int emptyMessage = R.string.empty_message;
    public static final int emptyTitle = R.string.empty_title;
    public static final int errorAction = R.string.error_action;
    public static final int errorMessage = R.string.error_message;
    public static final int errorTitle = R.string.error_title;
    public static final int searchHint = R.string.search_hint;
}
