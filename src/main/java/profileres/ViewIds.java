package profileres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int DESCRIPTION_EDIT_TEXT = R.id.description_edit_text;
    public static final int DESCRIPTION_PADDING = R.id.description_padding;
    public static final int EMAIL_EDIT_TEXT = R.id.email_edit_text;
    public static final int EMAIL_LAYOUT = R.id.email_layout;
    public static final int GROUP_AND_BABY_SITTER_SWITCH = R.id.group_and_baby_sitter_switch;
    public static final int birthday_card_view = R.id.birthday_card_view;
    public static final int children_card_view = R.id.children_card_view;
    public static final int delete_cta = R.id.delete_cta;
    public static final int phoneContainer = R.id.phone_container;
    public static final int phoneContent = R.id.phone_content;
    public static final int phoneEditText = R.id.phone_edit_text;
    public static final int phoneFlag = R.id.phone_flag;
    public static final int phoneInputLayout = R.id.phone_input_layout;
    public static final int phoneProgress = R.id.phone_progress;
    public static final int pictures_title_text_view = R.id.pictures_title_text_view;
    public static final int root_layout = R.id.root_layout;
    public static final int save_cta = R.id.save_cta;
    public static final int scroll_view = R.id.scroll_view;
    public static final int your_profile_text_view = R.id.your_profile_text_view;
}
