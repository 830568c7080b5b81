package design;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes2 {
    public static final int accentColor = R.color.accent_color;
    public static final int dividerColor = R.color.divider_color;
    public static final int hintColor = R.color.hint_color;
    public static final int overlayColor = R.color.overlay_color;
    public static final int primaryTextColor = R.color.primary_text_color;
    public static final int secondaryTextColor = R.color.secondary_text_color;
    public static final int tertiaryTextColor = R.color.tertiary_text_color;
}
