package layout;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int customFilterChip = R.id.custom_filter_chip;
    public static final int customFilterContainer = R.id.custom_filter_container;
    public static final int customFilterSwitch = R.id.custom_filter_switch;
    public static final int hiddenFilterChip = R.id.hidden_filter_chip;
    public static final int hiddenFilterContainer = R.id.hidden_filter_container;
    public static final int hiddenFilterSwitch = R.id.hidden_filter_switch;
    public static final int priceFilterChip = R.id.price_filter_chip;
    public static final int priceFilterSeekBar = R.id.price_filter_seek_bar;
}
