package dimens;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DimenResIds {
    public static final int elevation = R.dimen.elevation;
    public static final int itemElevation = R.dimen.item_elevation;
    public static final int priceSymbolSize = R.dimen.price_symbol_size;
    public static final int symbolSize = R.dimen.symbol_size;
}
