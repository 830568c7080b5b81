package coreresources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int MESSAGE_ROLE_BABYSITTER = R.string.message_role_babysitter;
    public static final int MESSAGE_ROLE_PARENT = R.string.message_role_parent;
    public static final int MESSAGE_ROLE_UNKNOWN = R.string.message_role_unknown;
    public static final int SAVE_LABEL = R.string.save_label;
    public static final int SUBTITLE_DATES = R.string.subtitle_dates;
    public static final int SUBTITLE_SUMMARY = R.string.subtitle_summary;
    public static final int SUBTITLE_TIMES = R.string.subtitle_times;
    public static final int TITLE_DATES = R.string.title_dates;
    public static final int TITLE_MAIN = R.string.title_main;
    public static final int TITLE_SUMMARY = R.string.title_summary;
    public static final int TITLE_TIMES = R.string.title_times;
    public static final int childActionsTitle = R.string.child_actions_title;
}
