package resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Layouts {
    public static final int cardItem = R.layout.card_item;
    public static final int clickableItem = R.layout.clickable_item;
    public static final int fragmentReviewUser = R.layout.fragment_review_user;
    public static final int fragment_subscription_post_settle = R.layout.fragment_subscription_post_settle;
}
