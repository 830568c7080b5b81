package detailsres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int A1 = R.id.a1;
    public static final int detailsContentParent = R.id.details_content_parent;
}
