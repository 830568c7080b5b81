package commonres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorIds {
    public static final int pastStartTime = R.color.past_start_time;
}
