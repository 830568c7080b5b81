package ids;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int actionButton = R.id.action_button;
    public static final int actionItem = R.id.action_item;
    public static final int applicationItemFooter = R.id.application_item_footer;
    public static final int applicationItemHeader = R.id.application_item_header;
    public static final int applicationItemList = R.id.application_item_list;
    public static final int buttonContainer = R.id.button_container;
    public static final int buttonIcon = R.id.button_icon;
    public static final int buttonProgressBar = R.id.button_progress_bar;
    public static final int container = R.id.container;
    public static final int detailContainer = R.id.detail_container;
    public static final int detailSummary = R.id.detail_summary;
    public static final int detailText = R.id.detail_text;
    public static final int detailToggle = R.id.detail_toggle;
    public static final int detailsRecyclerView = R.id.details_recycler_view;
    public static final int image = R.id.image;
    public static final int imageOne = R.id.image_one;
    public static final int imageThree = R.id.image_three;
    public static final int imageTwo = R.id.image_two;
    public static final int infoAction = R.id.info_action;
    public static final int infoBadge = R.id.info_badge;
    public static final int infoContainer = R.id.info_container;
    public static final int infoImage = R.id.info_image;
    public static final int infoSubtitle = R.id.info_subtitle;
    public static final int infoTitle = R.id.info_title;
    public static final int itemTitle = R.id.item_title;
    public static final int message = R.id.message;
    public static final int progressBar = R.id.progress_bar;
    public static final int recyclerView = R.id.recycler_view;
    public static final int snackLayout = R.id.snack_layout;
    public static final int subtitle = R.id.subtitle;
    public static final int swipeRefreshLayout = R.id.swipe_refresh_layout;
    public static final int title = R.id.title;
}
