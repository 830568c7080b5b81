package featureresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int DUPLICATE_SYBEBEX = R.layout.duplicate_sybebex;
}
