package feature;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class AnimationIds {
    public static final int categoryListExit = R.anim.category_list_exit;
}
