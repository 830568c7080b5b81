package com.braredor.report;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class Strings {
    public static final int report_dialog_abuse_button_close = R.string.report_dialog_abuse_button_close;
    public static final int report_dialog_abuse_button_send = R.string.report_dialog_abuse_button_send;
    public static final int report_dialog_abuse_placeholder = R.string.report_dialog_abuse_placeholder;
    public static final int report_dialog_abuse_placeholder_error_empty = R.string.report_dialog_abuse_placeholder_error_empty;
    public static final int report_dialog_abuse_subtitle_application = R.string.report_dialog_abuse_subtitle_application;
    public static final int report_dialog_abuse_subtitle_sybebex = R.string.report_dialog_abuse_subtitle_sybebex;
    public static final int report_dialog_abuse_subtitle_user = R.string.report_dialog_abuse_subtitle_user;
    public static final int report_dialog_abuse_success_message = R.string.report_dialog_abuse_success_message;
    public static final int report_dialog_abuse_title = R.string.report_dialog_abuse_title;
    public static final int report_dialog_unbook_button_close = R.string.report_dialog_unbook_button_close;
    public static final int report_dialog_unbook_button_send = R.string.report_dialog_unbook_button_send;
    public static final int report_dialog_unbook_placeholder = R.string.report_dialog_unbook_placeholder;
    public static final int report_dialog_unbook_placeholder_error_empty = R.string.report_dialog_unbook_placeholder_error_empty;
    public static final int report_dialog_unbook_subtitle = R.string.report_dialog_unbook_subtitle;
    public static final int report_dialog_unbook_success_message = R.string.report_dialog_unbook_success_message;
    public static final int report_dialog_unbook_title = R.string.report_dialog_unbook_title;
}
