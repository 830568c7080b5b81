package detailsres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DetailViewIds {
    public static final int subtitleText = R.id.subtitle_text;
}
