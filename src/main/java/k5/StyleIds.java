package k5;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StyleIds {
    public static final int dialogTheme = R.style.dialogTheme;
}
