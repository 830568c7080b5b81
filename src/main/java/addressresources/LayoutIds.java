package addressresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int address_action = R.id.address_action;
    public static final int address_divider = R.id.address_divider;
    public static final int address_icon = R.id.address_icon;
    public static final int address_progress = R.id.address_progress;
    public static final int address_subtitle = R.id.address_subtitle;
    public static final int address_title = R.id.address_title;
}
