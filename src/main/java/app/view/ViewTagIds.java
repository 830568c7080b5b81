package app.view;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewTagIds {
    public static final int flagTag = R.id.flag_tag;
    public static final int listenerListTag = R.id.listener_list_tag;
}
