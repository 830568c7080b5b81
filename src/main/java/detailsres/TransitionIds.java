package detailsres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class TransitionIds {
    public static final int archived = R.string.archived;
    public static final int category = R.string.category;
    public static final int favorite = R.string.favorite;
    public static final int full = R.string.full;
    public static final int hidden = R.string.hidden;
    public static final int id = R.string.id;
    public static final int image = R.string.image;
    public static final int pastDue = R.string.past_due;
    public static final int price = R.string.price;
    public static final int subject = R.string.subject;
    public static final int subtitle = R.string.subtitle;
    public static final int title = R.string.title;
}
