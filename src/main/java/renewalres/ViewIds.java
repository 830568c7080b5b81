package renewalres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int root_layout = R.id.root_layout;
    public static final int renewal_layout_progress = R.id.renewal_layout_progress;
    public static final int renewal_layout_content = R.id.renewal_layout_content;
    public static final int renewal_source_layout = R.id.renewal_source_layout;
    public static final int renewal_source_icon = R.id.renewal_source_icon;
    public static final int renewal_source_text = R.id.renewal_source_text;
    public static final int renewal_delete_layer = R.id.renewal_delete_layer;
    public static final int renewal_stripe_layout = R.id.renewal_stripe_layout;
    public static final int renewal_add_layout = R.id.renewal_add_layout;
    public static final int renewal_payment_progress = R.id.renewal_payment_progress;
}
