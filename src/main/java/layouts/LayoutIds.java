package layouts;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int fragment_post_sybebex_info_holiday = R.layout.fragment_post_sybebex_info_holiday;
    public static final int fragment_post_sybebex_info_punctual = R.layout.fragment_post_sybebex_info_punctual;
    public static final int fragment_post_sybebex_info_recurrent = R.layout.fragment_post_sybebex_info_recurrent;
    public static final int fragment_post_sybebex_info_tutoring = R.layout.fragment_post_sybebex_info_tutoring;
    public static final int historyBsItem = R.layout.history_bs_item;
    public static final int itemBookedBs = R.layout.item_booked_bs;
    public static final int itemPaSuccess = R.layout.item_pa_success;
    public static final int soldeNorUser = R.layout.solde_nor_user;
}
