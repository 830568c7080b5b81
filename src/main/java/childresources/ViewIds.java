package childresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int childActionDelete = R.id.child_action_delete;
    public static final int childActionEdit = R.id.child_action_edit;
}
