package destination;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DestinationIds {
    public static final int gradientView = R.id.gradient_view;
    public static final int mapView = R.id.map_view;
}
