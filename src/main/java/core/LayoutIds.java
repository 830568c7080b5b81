package core;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int menu_switcher = R.layout.menu_switcher;
    public static final int switcher_text = R.layout.switcher_text;
}
