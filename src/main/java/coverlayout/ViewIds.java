package coverlayout;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int coverImage = R.id.cover_image;
    public static final int coverProgress = R.id.cover_progress;
    public static final int daysContainer = R.id.days_container;
    public static final int daysRoot = R.id.days_root;
}
