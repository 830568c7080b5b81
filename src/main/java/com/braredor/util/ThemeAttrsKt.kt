/*
 * Looks up colours and sizes from the current theme for views. Each getter resolves one attribute
 * with references followed and takes TypedValue.data when found. When the theme lacks the
 * attribute, a getter falls back to a fixed colour, to a colour resource through getColorCompat,
 * or to 0 or -1 for the size-like values. Brand colour and accent pick between two attributes on
 * FeatureFlags.isBrandThemeEnabled. Primary text, avatar, user and placeholder getters skip the
 * theme and read colours through getColorCompat directly. The plain-call and property forms only
 * delegate to the extension getters.
 */
package com.braredor.util

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.braredor.ui.util.getColorCompat
import design.ColorRes
import design.ColorRes2
import flags.FeatureFlags

/** The call form of [getBrandColorForTheme] the community home tab uses. */
@ColorInt
fun brandColorForTheme(context: Context): Int = context.getBrandColorForTheme()

/**
 * The flag is read on each call, so a change to isBrandThemeEnabled shows up the next time the
 * colour is resolved. An unresolved attribute gives white.
 */
@ColorInt
fun Context.getBrandColorForTheme(): Int {
    val typedValue = TypedValue()
    val attrRes = if (FeatureFlags.isBrandThemeEnabled) {
        ColorRes.brandColorFlagged
    } else {
        ColorRes.brandColor
    }
    
    // Passing true follows attribute references to the final value, so an attribute pointing at a
    // colour resource yields that colour.
    val resolved = this.theme.resolveAttribute(attrRes, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

@ColorInt
fun Context.getBrandAccentForTheme(): Int {
    val typedValue = TypedValue()
    val attrRes = if (FeatureFlags.isBrandThemeEnabled) {
        ColorRes.brandAccentFlagged
    } else {
        ColorRes.brandAccent
    }

    // Same flag choice as the brand colour, here between the accent attribute pair.
    val resolved = this.theme.resolveAttribute(attrRes, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

/**
 * Unlike most colour getters here, the fallback is black, not white.
 */
fun Context.getDefaultBackgroundColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.defaultBackground, typedValue, true)
    return if (resolved) typedValue.data else Color.BLACK
}

/**
 * Falls back to the ColorRes2 overlay resource instead of a fixed constant.
 */
fun Context.getOverlayColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.overlay, typedValue, true)
    return if (resolved) typedValue.data else getColorCompat(ColorRes2.overlayColor)
}

/**
 * Does not consult the theme at all; it always reads the ColorRes2 resource.
 */
fun Context.getPrimaryTextColor(): Int = getColorCompat(ColorRes2.primaryTextColor)

/** Property forms of [getPrimaryTextColor] and [getDefaultBackgroundColor], as their callers read them. */
val Context.primaryTextColor: Int
    /**
     * The JvmName is needed because this getter would otherwise compile to
     * getPrimaryTextColor(Context), the same JVM signature as the extension function above, which
     * is a declaration clash.
     */
    @JvmName("primaryTextColorOf") get() = getPrimaryTextColor()

val Context.defaultBackgroundColor: Int
    @JvmName("defaultBackgroundColorOf") get() = getDefaultBackgroundColor()

/**
 * Shared helper for the size-like getters. A result of 0 can mean either an unresolved attribute
 * or a resolved value of 0, and the caller cannot tell them apart.
 */
fun Context.resolveThemeAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(attr, typedValue, true)
    return if (resolved) typedValue.data else 0
}

/**
 * Resolves the theme accent and falls back to the ColorRes2 accent resource;
 * getAccentColor(context) further down is its plain-call form.
 */
fun Context.getAccentColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.accent, typedValue, true)
    return if (resolved) typedValue.data else getColorCompat(ColorRes2.accentColor)
}

fun Context.getHighlightColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.highlight, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

fun Context.getErrorColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.error, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

fun Context.getWarningColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.warning, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

fun Context.getSuccessColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.success, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

fun Context.getInfoColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.info, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

fun Context.getDividerColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.divider, typedValue, true)
    return if (resolved) typedValue.data else getColorCompat(ColorRes2.dividerColor)
}

fun Context.getCardColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.card, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

/**
 * Like divider, secondary and tertiary text, an unresolved hint falls back to a ColorRes2 resource
 * rather than white.
 */
fun Context.getHintColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.hint, typedValue, true)
    return if (resolved) typedValue.data else getColorCompat(ColorRes2.hintColor
    )
}

fun Context.getIconTint(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.iconTint, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

/**
 * Gives resolveThemeAttr's value unchanged: a non-zero value passes takeIf, and 0 goes through the
 * elvis back to 0.
 */
fun Context.getSurfaceAlpha(): Int = resolveThemeAttr(ColorRes.surfaceAlpha)
    .takeIf { it != 0 } ?: 0

fun Context.getOutlineColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.outline, typedValue, true)
    return if (resolved) typedValue.data else Color.WHITE
}

fun Context.getSubtitleColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.subtitle, typedValue, true)
    // The fallback reuses the primary text colour resource, not a subtitle-specific one.
    return if (resolved) typedValue.data else getColorCompat(ColorRes2.primaryTextColor)
}

fun Context.getShadowColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.shadow, typedValue, true)
    // Black fallback, like the background getter.
    return if (resolved) typedValue.data else Color.BLACK
}

fun Context.getSecondaryTextColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.secondaryText, typedValue, true)
    return if (resolved) typedValue.data else getColorCompat(ColorRes2.secondaryTextColor)
}

fun Context.getTertiaryTextColor(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.tertiaryText, typedValue, true)
    return if (resolved) typedValue.data else getColorCompat(ColorRes2.tertiaryTextColor)
}

/**
 * Same pattern as getSurfaceAlpha: 0 whenever the attribute is missing or holds 0.
 */
fun Context.getRippleSize(): Int = resolveThemeAttr(ColorRes.rippleSize)
    .takeIf { it != 0 } ?: 0

fun Context.getStrokeWidth(): Int = resolveThemeAttr(ColorRes.strokeWidth)
    .takeIf { it != 0 } ?: 0

fun Context.getCornerRadius(): Int = resolveThemeAttr(ColorRes.cornerRadius)
    .takeIf { it != 0 } ?: 0

fun Context.getElevation(): Int = resolveThemeAttr(ColorRes.elevation)
    .takeIf { it != 0 } ?: 0

fun Context.getSmallMargin(): Int = resolveThemeAttr(ColorRes.smallMargin)
    .takeIf { it != 0 } ?: 0

fun Context.getMediumMargin(): Int = resolveThemeAttr(ColorRes.mediumMargin)
    .takeIf { it != 0 } ?: 0

fun Context.getLargeMargin(): Int = resolveThemeAttr(ColorRes.largeMargin)
    .takeIf { it != 0 } ?: 0

fun Context.getMinHeight(): Int = resolveThemeAttr(ColorRes.minHeight)
    .takeIf { it != 0 } ?: 0

/**
 * Here -1, not 0, marks an unresolved attribute, unlike the other size getters.
 */
fun Context.getMaxWidth(): Int {
    val typedValue = TypedValue()
    val resolved = this.theme.resolveAttribute(ColorRes.maxWidth, typedValue, true)
    return if (resolved) typedValue.data else -1
}

/** Letters of an avatar placeholder: white on the brand colour, with a white ring. */
@ColorInt
fun Context.getAvatarLetterColor(): Int = getColorCompat(ColorRes.defaultBackground)

@ColorInt
fun Context.getAvatarBackgroundColor(): Int = getColorCompat(ColorRes.brandColor)

@ColorInt
fun Context.getAvatarStrokeColor(): Int = getColorCompat(ColorRes.defaultBackground)

/** Letters of the user's own picture placeholder: brand colour on the background, divider ring. */
@ColorInt
fun Context.getUserLetterColor(): Int = getColorCompat(ColorRes.brandColor)

@ColorInt
fun Context.getUserBackgroundColor(): Int = getColorCompat(ColorRes.defaultBackground)

@ColorInt
fun Context.getUserStrokeColor(): Int = getColorCompat(ColorRes.divider)

/** The tint of a large image's placeholder. */
@ColorInt
fun Context.getLargePlaceholderColor(): Int = getColorCompat(ColorRes.imagePlaceholder)

// The form that takes the context as its argument.
@JvmName("accentColorOf")
fun getAccentColor(context: Context): Int = context.getAccentColor()

/** Property forms of the colour getters above, as the swipe refresh, chip and view helpers read them. */
val Context.infoColor: Int
    /**
     * Each property getter needs its own JvmName, since getInfoColor(Context) is already taken by
     * the extension function it calls.
     */
    @JvmName("infoColorOf") get() = getInfoColor()

val Context.subtitleColor: Int
    @JvmName("subtitleColorOf") get() = getSubtitleColor()

val Context.secondaryTextColor: Int
    @JvmName("secondaryTextColorOf") get() = getSecondaryTextColor()

val Context.outlineColor: Int
    @JvmName("outlineColorOf") get() = getOutlineColor()

val Context.surfaceAlpha: Int
    @JvmName("surfaceAlphaOf") get() = getSurfaceAlpha()

val Context.successColor: Int
    @JvmName("successColorOf") get() = getSuccessColor()

val Context.shadowColor: Int
    @JvmName("shadowColorOf") get() = getShadowColor()

val Context.cardColor: Int
    @JvmName("cardColorOf") get() = getCardColor()
// The plain-call forms of the two colors above (the favorite-viewed dialog).
@JvmName("subtitleColorFor")
fun getSubtitleColor(context: Context): Int = context.getSubtitleColor()

/**
 * Without the JvmName, this top-level function would compile to getTertiaryTextColor(Context) and
 * clash with the extension getter. The subtitle form above uses the "For" suffix because the
 * property already holds subtitleColorOf.
 */
@JvmName("tertiaryTextColorFor")
fun getTertiaryTextColor(context: Context): Int = context.getTertiaryTextColor()
