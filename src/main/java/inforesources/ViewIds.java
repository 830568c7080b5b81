package inforesources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int infoAddress = R.id.info_address;
    public static final int infoChildren = R.id.info_children;
    public static final int infoDate = R.id.info_date;
    public static final int infoDescription = R.id.info_description;
    public static final int infoHeader = R.id.info_header;
    public static final int infoPrice = R.id.info_price;
    public static final int infoRecurrence = R.id.info_recurrence;
}
