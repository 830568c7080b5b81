package itemres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int clickTarget = R.id.click_target;
    public static final int idText = R.id.id_text;
    public static final int image = R.id.image;
    public static final int titleText = R.id.title_text;
}
