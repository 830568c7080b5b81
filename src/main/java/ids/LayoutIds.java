package ids;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int addressEditText = R.id.address_edit_text;
    public static final int addressFrame = R.id.address_frame;
    public static final int addressInputLayout = R.id.address_input_layout;
    public static final int dialogFavoriteHasViewed = R.layout.dialog_favorite_has_viewed;
    public static final int item = R.layout.item;
}
