package screenres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutResources {
    public static final int activityPlaceList = R.layout.activity_place_list;
}
