package postresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int postSybebexStartDate = R.layout.post_sybebex_start_date;
    public static final int postSybebexStartTime = R.layout.post_sybebex_start_time;
}
