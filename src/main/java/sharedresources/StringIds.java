package sharedresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int coverPricePerHour = R.string.cover_price_per_hour;
    public static final int coverPriceTotal = R.string.cover_price_total;
    public static final int lengthHours = R.string.length_hours;
    public static final int lengthHoursMinutes = R.string.length_hours_minutes;
    public static final int permission_request_denied = R.string.permission_request_denied;
}
