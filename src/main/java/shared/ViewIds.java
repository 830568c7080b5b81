package shared;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int day_icon = R.id.day_icon;
    public static final int label_text = R.id.label_text;
}
