package com.braredor.ui.theme

import android.content.Context
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** Kotlin view of BBSColorPalette's tones (stored packed, hence the ULong constructor). */
object ColorPalette {
    val tone01 get() = Color(BBSColorPalette.getTone01().toULong())
    val tone02 get() = Color(BBSColorPalette.getTone02().toULong())
    val tone03 get() = Color(BBSColorPalette.getTone03().toULong())
    val tone04 get() = Color(BBSColorPalette.getTone04().toULong())
    val tone05 get() = Color(BBSColorPalette.getTone05().toULong())
    val tone06 get() = Color(BBSColorPalette.getTone06().toULong())
    val tone07 get() = Color(BBSColorPalette.getTone07().toULong())
    val tone08 get() = Color(BBSColorPalette.getTone08().toULong())
    val tone09 get() = Color(BBSColorPalette.getTone09().toULong())
    val tone11 get() = Color(BBSColorPalette.getTone11().toULong())
    val tone12 get() = Color(BBSColorPalette.getTone12().toULong())
    val tone13 get() = Color(BBSColorPalette.getTone13().toULong())
    val tone14 get() = Color(BBSColorPalette.getTone14().toULong())
    val tone15 get() = Color(BBSColorPalette.getTone15().toULong())
    val tone16 get() = Color(BBSColorPalette.getTone16().toULong())
    val tone18 get() = Color(BBSColorPalette.getTone18().toULong())
    val tone21 get() = Color(BBSColorPalette.getTone21().toULong())
    val tone22 get() = Color(BBSColorPalette.getTone22().toULong())
}

/** Content colours, shapes and text selection colours that AppTheme provides. */
object ThemeLocals {
    val contentColorScheme: ProvidableCompositionLocal<ContentColorScheme> =
        staticCompositionLocalOf { normalLightContentScheme() }
    val shapeScheme: ProvidableCompositionLocal<ShapeScheme> = staticCompositionLocalOf { ShapeScheme() }
    private val textSelectionColors: ProvidableCompositionLocal<TextSelectionColors> =
        androidx.compose.foundation.text.selection.LocalTextSelectionColors

    fun localContentScheme() = contentColorScheme

    /** The "on" colour that pairs with a colour of the current content scheme. */
    @Composable
    @ReadOnlyComposable
    fun contentColorFor(backgroundColor: Color): Color = contentColorScheme.current.let {
        when (backgroundColor) {
            it.primary, it.activeColor -> it.onActiveColor
            it.backgroundColor -> it.onBackgroundColor
            it.surfaceColor -> it.onSurfaceMainColor
            it.surfaceVariantColor -> it.onSurfaceVariantColor
            it.passiveColor -> it.onPassiveColor
            it.errorColor -> it.onErrorColor
            else -> Color.Unspecified
        }
    }
    fun localTextSelectionColors() = textSelectionColors

    fun textSelectionColors() = TextSelectionColors(
        handleColor = ColorPalette.tone15,
        backgroundColor = ColorPalette.tone15.copy(alpha = 0.4f),
    )

    fun normalLightContentScheme() = ContentColorScheme(
        backgroundColor = ColorPalette.tone11,
        onBackgroundColor = ColorPalette.tone02,
        surfaceColor = ColorPalette.tone01,
        onSurfaceMainColor = ColorPalette.tone02,
        onSurfaceMinorColor = ColorPalette.tone06,
        surfaceVariantColor = ColorPalette.tone09,
        onSurfaceVariantColor = ColorPalette.tone04,
        outline = ColorPalette.tone08,
        outlineVariant = ColorPalette.tone09,
        divider = ColorPalette.tone09,
        activeColor = ColorPalette.tone15,
        onActiveColor = ColorPalette.tone01,
        passiveColor = ColorPalette.tone09,
        onPassiveColor = ColorPalette.tone05,
        errorColor = ColorPalette.tone18,
        onErrorColor = ColorPalette.tone01,
        primary = ColorPalette.tone15,
        cardBackground = ColorPalette.tone01,
    )

    fun normalDarkContentScheme() = ContentColorScheme(
        backgroundColor = ColorPalette.tone03,
        onBackgroundColor = ColorPalette.tone01,
        surfaceColor = ColorPalette.tone04,
        onSurfaceMainColor = ColorPalette.tone01,
        onSurfaceMinorColor = ColorPalette.tone08,
        surfaceVariantColor = ColorPalette.tone05,
        onSurfaceVariantColor = ColorPalette.tone09,
        outline = ColorPalette.tone07,
        outlineVariant = ColorPalette.tone05,
        divider = ColorPalette.tone07,
        activeColor = ColorPalette.tone15,
        onActiveColor = ColorPalette.tone01,
        passiveColor = ColorPalette.tone05,
        onPassiveColor = ColorPalette.tone09,
        errorColor = ColorPalette.tone18,
        onErrorColor = ColorPalette.tone01,
        primary = ColorPalette.tone15,
        cardBackground = ColorPalette.tone04,
    )

    fun brandLightContentScheme() = normalLightContentScheme().copy(
        backgroundColor = ColorPalette.tone13,
        onBackgroundColor = ColorPalette.tone01,
        surfaceColor = ColorPalette.tone13,
        onSurfaceMainColor = ColorPalette.tone01,
        onSurfaceMinorColor = ColorPalette.tone09,
        divider = ColorPalette.tone01,
        cardBackground = ColorPalette.tone13,
    )

    fun brandDarkContentScheme() = normalDarkContentScheme().copy(
        backgroundColor = ColorPalette.tone12,
        onBackgroundColor = ColorPalette.tone01,
        surfaceColor = ColorPalette.tone12,
        onSurfaceMainColor = ColorPalette.tone01,
        onSurfaceMinorColor = ColorPalette.tone09,
        divider = ColorPalette.tone01,
        cardBackground = ColorPalette.tone12,
    )

    fun dynamicLightContentScheme(context: Context) = dynamicLightColorScheme(context).let {
        normalLightContentScheme().copy(
            backgroundColor = it.background, onBackgroundColor = it.onBackground,
            surfaceColor = it.surface, onSurfaceMainColor = it.onSurface,
            activeColor = it.primary, onActiveColor = it.onPrimary, primary = it.primary, cardBackground = it.surface,
        )
    }

    fun dynamicDarkContentScheme(context: Context) = dynamicDarkColorScheme(context).let {
        normalDarkContentScheme().copy(
            backgroundColor = it.background, onBackgroundColor = it.onBackground,
            surfaceColor = it.surface, onSurfaceMainColor = it.onSurface,
            activeColor = it.primary, onActiveColor = it.onPrimary, primary = it.primary, cardBackground = it.surface,
        )
    }
}

/** Sybebex kind colours that AppTheme provides. */
object AppColorSchemes {
    private val colors = staticCompositionLocalOf { light() }
    fun localColors() = colors

    fun light() = SybebexColorScheme(
        sybebexSunColor = ColorPalette.tone16,
        sybebexMoonColor = ColorPalette.tone13,
        sybebexPumpkinColor = ColorPalette.tone18,
        sybebexNewYearColor = ColorPalette.tone14,
        sybebexSchoolbagColor = ColorPalette.tone22,
        sybebexPalmitoColor = ColorPalette.tone15,
        sybebexChristmasColor = ColorPalette.tone21,
        sybebexTutoringColor = ColorPalette.tone12,
        sybebexUnknownColor = ColorPalette.tone06,
    )

    fun dark() = light().copy(sybebexMoonColor = ColorPalette.tone21, sybebexTutoringColor = ColorPalette.tone14)
    fun dynamicLight(context: Context) = light()
    fun dynamicDark(context: Context) = dark()
}

/** Chip colours that AppTheme provides. */
object ChipColorSchemes {
    private val chipColors = staticCompositionLocalOf { lightChipColors() }
    fun localChipColors() = chipColors

    fun lightChipColors() = ChipColorScheme(
        priceColor = ColorPalette.tone15,
        favoriteColor = ColorPalette.tone18,
        fullColor = ColorPalette.tone05,
        archivedColor = ColorPalette.tone07,
        pastDueColor = ColorPalette.tone18,
        distanceColor = ColorPalette.tone14,
        hiddenColor = ColorPalette.tone06,
        punctualColor = ColorPalette.tone16,
        recurrentColor = ColorPalette.tone13,
        holidayColor = ColorPalette.tone22,
        tutoringColor = ColorPalette.tone14,
        subjectColor = ColorPalette.tone21,
        textColor = ColorPalette.tone01,
    )

    fun darkChipColors() = lightChipColors().copy(recurrentColor = ColorPalette.tone21, subjectColor = ColorPalette.tone14)
    fun dynamicLightChipColors(context: Context) = lightChipColors()
    fun dynamicDarkChipColors(context: Context) = darkChipColors()
}

/** The typography that AppTheme provides. */
object TextStyleFonts {
    @JvmStatic
    val typography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { Typography() }
    fun localTypography() = typography
}

fun TextStyle.withFontFamily(fontFamily: FontFamily): TextStyle = copy(fontFamily = fontFamily)
