package resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Ids {
    public static final int image = R.id.image;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int toggle = R.id.toggle;
}
