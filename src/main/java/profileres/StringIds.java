package profileres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int edit_profile_title = R.string.edit_profile_title;
    public static final int phoneEmptyError = R.string.phone_empty_error;
    public static final int phoneEmptyRoleError = R.string.phone_empty_role_error;
    public static final int phoneInvalidError = R.string.phone_invalid_error;
    public static final int pictures_title_babysitter = R.string.pictures_title_babysitter;
    public static final int pictures_title_parent = R.string.pictures_title_parent;
    public static final int profile_update_success = R.string.profile_update_success;
    public static final int save_cta_text = R.string.save_cta_text;
    public static final int save_menu_title = R.string.save_menu_title;
    public static final int your_profile_babysitter = R.string.your_profile_babysitter;
    public static final int your_profile_parent = R.string.your_profile_parent;
}
