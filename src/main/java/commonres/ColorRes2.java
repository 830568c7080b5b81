package commonres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes2 {
    public static final int planLabel = R.color.plan_label;
    public static final int planLabelAccent = R.color.plan_label_accent;
}
