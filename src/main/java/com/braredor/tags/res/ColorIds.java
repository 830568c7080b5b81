package com.braredor.tags.res;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorIds {
    public static final int colorChipFavorite = R.color.color_chip_favorite;
    public static final int colorChipFull = R.color.color_chip_full;
}
