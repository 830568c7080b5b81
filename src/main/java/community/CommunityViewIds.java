package community;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class CommunityViewIds {
    public static final int contentParent = R.id.content_parent;
}
