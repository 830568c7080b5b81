package tagsres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int sharedArchived = R.string.shared_archived;
    public static final int sharedCategory = R.string.shared_category;
    public static final int sharedFavorite = R.string.shared_favorite;
    public static final int sharedFull = R.string.shared_full;
    public static final int sharedHidden = R.string.shared_hidden;
    public static final int sharedId = R.string.shared_id;
    public static final int sharedImage = R.string.shared_image;
    public static final int sharedPastDue = R.string.shared_past_due;
    public static final int sharedPrice = R.string.shared_price;
    public static final int sharedSubject = R.string.shared_subject;
    public static final int sharedSubtitle = R.string.shared_subtitle;
    public static final int sharedTitle = R.string.shared_title;
}
