package detailsres;

import com.braredor.R;

/**
 * Resource ids of the details list rows (profile, rating, description, facebook); the resources
 * are in src/main/res and aapt makes R.
 */
public abstract class DetailsRowIds {
    public static final int item_details_profile = R.layout.item_details_profile;
    public static final int item_details_rating = R.layout.item_details_rating;
    public static final int item_details_description = R.layout.item_details_description;
    public static final int item_details_facebook = R.layout.item_details_facebook;
    public static final int profile_top = R.id.profile_top;
    public static final int profile_bottom = R.id.profile_bottom;
    public static final int profile_image = R.id.profile_image;
    public static final int profile_name = R.id.profile_name;
    public static final int profile_age = R.id.profile_age;
    public static final int rating_text = R.id.rating_text;
    public static final int rating_history_count = R.id.rating_history_count;
    public static final int rating_history_show = R.id.rating_history_show;
    public static final int details_row_text = R.id.details_row_text;
}
