package core;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes {
    public static final int TAG_FAVORITE = R.color.tag_favorite;
    public static final int TAG_FULL = R.color.tag_full;
    public static final int TAG_HIDDEN = R.color.tag_hidden;
}
