package planres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int asteriskLabel = R.id.asterisk_label;
    public static final int centerSubtitle = R.id.center_subtitle;
    public static final int centerTitle = R.id.center_title;
    public static final int infoContainer = R.id.info_container;
    public static final int infoDescription = R.id.info_description;
    public static final int infoTitle = R.id.info_title;
    public static final int leftSubtitle = R.id.left_subtitle;
    public static final int leftTitle = R.id.left_title;
    public static final int nextButton = R.id.next_button;
    public static final int rightSubtitle = R.id.right_subtitle;
    public static final int rightTitle = R.id.right_title;
    public static final int separator = R.id.separator;
    public static final int slider = R.id.slider;
    public static final int sliderContainer = R.id.slider_container;
}
