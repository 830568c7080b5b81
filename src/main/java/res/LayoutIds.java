package res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int APPLIED_BS_ITEM = R.layout.applied_bs_item;
    public static final int avatarItem = R.layout.avatar_item;
    public static final int base_user_id_view = R.layout.base_user_id_view;
    public static final int belviNex = R.layout.belvi_nex;
    public static final int card = R.layout.card;
    public static final int dialogImagePicker = R.layout.dialog_image_picker;
    public static final int imageRow = R.layout.image_row;
    public static final int imageRowCompact = R.layout.image_row_compact;
    public static final int imageRowLarge = R.layout.image_row_large;
    public static final int imageRowMedium = R.layout.image_row_medium;
    public static final int itemHomeSybebex = R.layout.item_home_sybebex;
    public static final int item_user_picture = R.layout.item_user_picture;
    public static final int linkTextRow = R.layout.link_text_row;
    public static final int listItemCompact = R.layout.list_item_compact;
    public static final int listItemLarge = R.layout.list_item_large;
    public static final int listItemStandard = R.layout.list_item_standard;
    public static final int listItemView = R.layout.list_item_view;
    public static final int photoCard = R.layout.photo_card;
    public static final int placeProgress = R.id.place_progress;
    public static final int placeSubtitle = R.id.place_subtitle;
    public static final int placeTitle = R.id.place_title;
    public static final int placeValidImage = R.id.place_valid_image;
    public static final int roadItem = R.layout.road_item;
    public static final int suggestedCard = R.layout.suggested_card;
    public static final int textCard = R.layout.text_card;
    public static final int textItemCompact = R.layout.text_item_compact;
    public static final int textItemStandard = R.layout.text_item_standard;
    public static final int textRow = R.layout.text_row;
    public static final int textRowCompact = R.layout.text_row_compact;
    public static final int timeItem = R.layout.time_item;
    public static final int usersAroundCard = R.layout.users_around_card;
}
