package filter;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class TagLayouts {
    public static final int FAVORITE = R.layout.favorite;
    public static final int FULL = R.layout.full;
    public static final int HIDDEN = R.layout.hidden;
    public static final int HOLIDAY = R.layout.holiday;
    public static final int PUNCTUAL = R.layout.punctual;
    public static final int RECURRENT = R.layout.recurrent;
}
