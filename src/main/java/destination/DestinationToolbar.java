package destination;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DestinationToolbar {
    public static final int title = R.string.title;
}
