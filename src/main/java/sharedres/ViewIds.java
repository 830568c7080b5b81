package sharedres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int clearImage = R.id.clear_image;
    public static final int emptyCard = R.id.empty_card;
    public static final int errorCard = R.id.error_card;
    public static final int searchEditText = R.id.search_edit_text;
}
