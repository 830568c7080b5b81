package widget.res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int close_text_view = R.id.close_text_view;
    public static final int header_image_view = R.id.header_image_view;
    public static final int main_layout = R.id.main_layout;
    public static final int subtitle_text_view = R.id.subtitle_text_view;
    public static final int title_text_view = R.id.title_text_view;
}
