package com.braredor.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringResources {
    public static final int profile_dialog_duplicate_user_subtitle_tried_with_facebook = R.string.profile_dialog_duplicate_user_subtitle_tried_with_facebook;
    public static final int profile_dialog_duplicate_user_subtitle_tried_with_sms = R.string.profile_dialog_duplicate_user_subtitle_tried_with_sms;
}
