package uiresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int age = R.id.age;
    public static final int avatar = R.id.avatar;
    public static final int confirm = R.id.confirm;
    public static final int container = R.id.container;
    public static final int firstName = R.id.first_name;
    public static final int menuitem_closed = R.id.menuitem_closed;
    public static final int menuitem_delete = R.id.menuitem_delete;
    public static final int subtitle = R.id.subtitle;
    public static final int update = R.id.update;
    public static final int valid = R.id.valid;
}
