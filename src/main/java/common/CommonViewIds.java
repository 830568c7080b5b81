package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CommonViewIds {
    public static final int tagEditText = R.id.tag_edit_text;
    public static final int tagEditTextLayout = R.id.tag_edit_text_layout;
}
