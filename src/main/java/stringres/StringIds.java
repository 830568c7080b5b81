package stringres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int activity_home_ba_request_result = R.string.activity_home_ba_request_result;
    public static final int activity_home_ba_sent_request_edition = R.string.activity_home_ba_sent_request_edition;
    public static final int activity_main_bsg_accept_toast = R.string.activity_main_bsg_accept_toast;
    public static final int activity_main_bsg_decline_toast = R.string.activity_main_bsg_decline_toast;
    public static final int checked_out = R.string.checked_out;
    public static final int drawer_pa_sent_request = R.string.drawer_pa_sent_request;
    public static final int payment_setup_finished = R.string.payment_setup_finished;
    public static final int sortCodeMessage = R.string.sort_code_message;
    public static final int sortCodeTitle = R.string.sort_code_title;
}
