package icons;

import com.braredor.R;

/**
 * Rating star drawables under the names the review composables use; the resources are in
 * src/main/res and aapt makes R.
 */
public abstract class RatingIcons {
    public static final int ratingFilled = R.drawable.rating_filled;
    public static final int ratingFull = R.drawable.rating_full;
    public static final int Shooting = R.drawable.shooting;
}
