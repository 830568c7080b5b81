package core;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class AnimIds {
    public static final int switcher_in = R.anim.switcher_in;
    public static final int switcher_out = R.anim.switcher_out;
}
