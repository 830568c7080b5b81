package drawables;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class AnimatedDrawables {
    public static final int checkmark = R.drawable.checkmark;
}
