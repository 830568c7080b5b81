package com.braredor.res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringRes {
    public static final int main_toast_subscription_cancel = R.string.main_toast_subscription_cancel;
    public static final int subscription_info_navbar_title = R.string.subscription_info_navbar_title;
    public static final int subscription_terminate_my_subscription_dialog_button_negative = R.string.subscription_terminate_my_subscription_dialog_button_negative;
    public static final int subscription_terminate_my_subscription_dialog_button_positive = R.string.subscription_terminate_my_subscription_dialog_button_positive;
    public static final int subscription_terminate_my_subscription_dialog_subtitle = R.string.subscription_terminate_my_subscription_dialog_subtitle;
    public static final int subscription_terminate_my_subscription_dialog_title = R.string.subscription_terminate_my_subscription_dialog_title;
}
