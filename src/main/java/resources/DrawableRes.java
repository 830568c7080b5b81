package resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DrawableRes {
    public static final int creditCardGenerationIcon = R.drawable.credit_card_generation_icon;
    public static final int edit = R.drawable.edit;
    public static final int feeTextColor = R.drawable.fee_text_color;
    public static final int icAdd = R.drawable.ic_add;
    public static final int icAddressBook = R.drawable.ic_address_book;
    public static final int icBack = R.drawable.ic_back;
    public static final int icBan = R.drawable.ic_ban;
    public static final int icBrandWithHand = R.drawable.ic_brand_with_hand;
    public static final int icBrandWithoutHand = R.drawable.ic_brand_without_hand;
    public static final int icBubble = R.drawable.ic_bubble;
    public static final int icCamera = R.drawable.ic_camera;
    public static final int icChevron = R.drawable.ic_chevron;
    public static final int icClose = R.drawable.ic_close;
    public static final int icCommunity = R.drawable.ic_community;
    public static final int icDelete = R.drawable.ic_delete;
    public static final int icDeleteUser = R.drawable.ic_delete_user;
    public static final int icDescription = R.drawable.ic_description;
    public static final int icDuplicateUser = R.drawable.ic_duplicate_user;
    public static final int icExclamation = R.drawable.ic_exclamation;
    public static final int icFilter = R.drawable.ic_filter;
    public static final int icHelp = R.drawable.ic_help;
    public static final int icInfo = R.drawable.ic_info;
    public static final int icLockPrivate = R.drawable.ic_lock_private;
    public static final int icLockValidate = R.drawable.ic_lock_validate;
    public static final int icLogout = R.drawable.ic_logout;
    public static final int icPhone = R.drawable.ic_phone;
    public static final int icPiggyBank = R.drawable.ic_piggy_bank;
    public static final int icSearch = R.drawable.ic_search;
    public static final int icSend = R.drawable.ic_send;
    public static final int icStar = R.drawable.ic_star;
    public static final int icThumbsUp = R.drawable.ic_thumbs_up;
    public static final int icTick = R.drawable.ic_tick;
    public static final int icTimeLeft = R.drawable.ic_time_left;
    public static final int icUnderSixteen = R.drawable.ic_under_sixteen;
    public static final int icUpdate = R.drawable.ic_update;
    public static final int icUpkeep = R.drawable.ic_upkeep;
    public static final int icWarn = R.drawable.ic_warn;
    public static final int ic_handshake = R.drawable.ic_handshake;
    public static final int illuAddressBook = R.drawable.illu_address_book;
    public static final int illuBadgeChartAny = R.drawable.illu_badge_chart_any;
    public static final int illuBadgeChartEmpty = R.drawable.illu_badge_chart_empty;
    public static final int illuBadgeContactAny = R.drawable.illu_badge_contact_any;
    public static final int illuBadgeContactEmpty = R.drawable.illu_badge_contact_empty;
    public static final int illuBadgeGoldAny = R.drawable.illu_badge_gold_any;
    public static final int illuBadgeGoldEmpty = R.drawable.illu_badge_gold_empty;
    public static final int illuBadgeProfileAny = R.drawable.illu_badge_profile_any;
    public static final int illuBadgeProfileEmpty = R.drawable.illu_badge_profile_empty;
    public static final int illuBadgeRescueAny = R.drawable.illu_badge_rescue_any;
    public static final int illuBadgeRescueEmpty = R.drawable.illu_badge_rescue_empty;
    public static final int illuBell = R.drawable.illu_bell;
    public static final int illuChat = R.drawable.illu_chat;
    public static final int illuDiscount = R.drawable.illu_discount;
    public static final int illuEnterprise = R.drawable.illu_enterprise;
    public static final int illuFacebook = R.drawable.illu_facebook;
    public static final int illuFavorites = R.drawable.illu_favorites;
    public static final int illuGodchildren = R.drawable.illu_godchildren;
    public static final int illuGodparents = R.drawable.illu_godparents;
    public static final int illuHistory = R.drawable.illu_history;
    public static final int illuNetwork = R.drawable.illu_network;
    public static final int illuPartner = R.drawable.illu_partner;
    public static final int illuSmartphone = R.drawable.illu_smartphone;
    public static final int illuStar = R.drawable.illu_star;
    public static final int imageError = R.drawable.image_error;
    public static final int navigationIcon = R.drawable.navigation_icon;
    public static final int thanksImage = R.drawable.thanks_image;
    public static final int toolbarIcon = R.drawable.toolbar_icon;
}
