package destination;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DestinationLayouts {
    public static final int layout = R.layout.layout;
}
