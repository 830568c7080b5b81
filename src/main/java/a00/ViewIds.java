package a00;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int cb = R.id.cb;
    public static final int end_time = R.id.end_time;
    public static final int label = R.id.label;
    public static final int panel = R.id.panel;
    public static final int pay_week_container = R.id.pay_week_container;
    public static final int start_time = R.id.start_time;
    public static final int status = R.id.status;
    public static final int terminate_text_view = R.id.terminate_text_view;
}
