package paymentres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int K = R.id.k;
    public static final int fragmentContainer = R.id.fragment_container;
    public static final int y1 = R.id.y1;
    public static final int z = R.id.z;
}
