package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CommonStrings {
    public static final int dialog_tag_custom_error_blank = R.string.dialog_tag_custom_error_blank;
    public static final int dialog_tag_error_blank = R.string.dialog_tag_error_blank;
}
