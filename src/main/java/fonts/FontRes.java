package fonts;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class FontRes {
    public static final int primary = R.font.primary;
}
