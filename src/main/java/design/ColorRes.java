package design;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ColorRes {
    public static final int accent = R.color.accent;
    public static final int brandAccent = R.color.brand_accent;
    public static final int brandAccentFlagged = R.color.brand_accent_flagged;
    public static final int brandColor = R.color.brand_color;
    public static final int brandColorFlagged = R.color.brand_color_flagged;
    public static final int card = R.color.card;
    public static final int cornerRadius = R.color.corner_radius;
    public static final int customFilterColor = R.attr.custom_filter_color;
    public static final int defaultBackground = R.color.default_background;
    public static final int divider = R.color.divider;
    public static final int elevation = R.color.elevation;
    public static final int imagePlaceholder = R.color.image_placeholder;
    public static final int error = R.color.error;
    public static final int hiddenFilterColor = R.attr.hidden_filter_color;
    public static final int highlight = R.color.highlight;
    public static final int hint = R.color.hint;
    public static final int holidayChristmasGreen = R.color.holiday_christmas_green;
    public static final int holidayPalmitoGreen = R.color.holiday_palmito_green;
    public static final int iconTint = R.color.icon_tint;
    public static final int info = R.color.info;
    public static final int largeMargin = R.color.large_margin;
    public static final int maxWidth = R.color.max_width;
    public static final int mediumMargin = R.color.medium_margin;
    public static final int minHeight = R.color.min_height;
    public static final int outline = R.color.outline;
    public static final int overlay = R.color.overlay;
    public static final int punctualMoonBlue = R.color.punctual_moon_blue;
    public static final int punctualNewYearBlue = R.color.punctual_new_year_blue;
    public static final int punctualPumpkinOrange = R.color.punctual_pumpkin_orange;
    public static final int punctualSunRed = R.color.punctual_sun_red;
    public static final int recurrentSchoolbagBlue = R.color.recurrent_schoolbag_blue;
    public static final int rippleSize = R.color.ripple_size;
    public static final int secondaryText = R.color.secondary_text;
    public static final int shadow = R.color.shadow;
    public static final int smallMargin = R.color.small_margin;
    public static final int strokeWidth = R.color.stroke_width;
    public static final int subtitle = R.color.subtitle;
    public static final int success = R.color.success;
    public static final int surfaceAlpha = R.attr.surface_alpha;
    public static final int tertiaryText = R.color.tertiary_text;
    public static final int tutoringBookSalmon = R.color.tutoring_book_salmon;
    public static final int unknownCoverType = R.color.unknown_cover_type;
    public static final int warning = R.color.warning;
}
