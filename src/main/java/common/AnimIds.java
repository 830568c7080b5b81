package common;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class AnimIds {
    public static final int exitCategory = R.anim.exit_category;
    public static final int exitForm = R.anim.exit_form;
}
