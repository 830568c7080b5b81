package resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int APPLICATION_INTENT_LIST = R.layout.application_intent_list;
    public static final int footerItem = R.layout.footer_item;
    public static final int dividerFullItem = R.layout.divider_full_item;
    public static final int dividerMarginItem = R.layout.divider_margin_item;
    public static final int fragmentPostChild = R.layout.fragment_post_child;
    public static final int headerItem = R.layout.header_item;
    public static final int historyPaFailedItem = R.layout.history_pa_failed_item;
    public static final int homePaItem = R.layout.home_pa_item;
    /** The lists' separator rows (createItemViewHolder: type 35, or 33 in the community search). */
    public static final int listItem = R.layout.divider_full_item;
    public static final int loadingItem = R.layout.loading_item;
    public static final int primaryCard = R.layout.primary_card;
    public static final int secondaryCard = R.layout.secondary_card;
    public static final int sybebexPriceUnitDialog = R.layout.sybebex_price_unit_dialog;
}
