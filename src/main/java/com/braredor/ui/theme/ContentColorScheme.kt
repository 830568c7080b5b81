package com.braredor.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * A color left at Color.Unspecified has no usable value. Callers should check isSpecified or
 * supply a fallback before drawing with it.
 */
data class ContentColorScheme(
    val backgroundColor: Color = Color.Unspecified,
    val onBackgroundColor: Color = Color.Unspecified,
    val surfaceColor: Color = Color.Unspecified,
    val onSurfaceMainColor: Color = Color.Unspecified,
    val onSurfaceMinorColor: Color = Color.Unspecified,
    val surfaceVariantColor: Color = Color.Unspecified,
    val onSurfaceVariantColor: Color = Color.Unspecified,
    val outline: Color = Color.Unspecified,
    val outlineVariant: Color = Color.Unspecified,
    val divider: Color = Color.Unspecified,
    val activeColor: Color = Color.Unspecified,
    val onActiveColor: Color = Color.Unspecified,
    val passiveColor: Color = Color.Unspecified,
    val onPassiveColor: Color = Color.Unspecified,
    val errorColor: Color = Color.Unspecified,
    val onErrorColor: Color = Color.Unspecified,
    val primary: Color = Color.Unspecified,
    val cardBackground: Color = Color.Unspecified,
) {
    /** The name the screens read the background color by. */
    val background: Color get() = backgroundColor

    /** The icon tint of an info panel drawn on a surface (CommonInfoSurfaceComposable). */
    val surfaceIconTint: Color get() = onSurfaceMainColor

    /** The icon and text colour of an info panel drawn on the background (CommonInfoBackgroundComposable). */
    val fillInformation: Color get() = onBackgroundColor
}
