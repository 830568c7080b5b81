package resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layout {
    public static final int INTRO_LAYOUT = R.layout.intro_layout;
}
