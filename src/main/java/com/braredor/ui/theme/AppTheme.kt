/*
 * Builds the app theme as a composable and provides it to content through composition locals. From
 * darkTheme, dynamicColor, surfaceLevel and variant it picks one scheme each for surfaces, app
 * colours, chip colours and content. It then provides these together with typography,
 * text-selection colours and ripple settings. Each pick checks dynamic colour first, which counts
 * only when dynamicColor is true and FeatureFlags.isDynamicColorSupported() also returns true;
 * after that darkTheme decides. The four picks are independent of each other and are recomputed
 * whenever AppTheme recomposes.
 */
package com.braredor.ui.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import com.braredor.util.isAppInDarkTheme
import featureflags.FeatureFlags

/**
 * surfaceLevel picks only the surface scheme and variant only the content scheme. App and chip colours
 * depend just on darkTheme and dynamic colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTheme(
    darkTheme: Boolean = isAppInDarkTheme(),
    dynamicColor: Boolean = false,
    surfaceLevel: SurfaceLevel = SurfaceLevel.PANEL,
    variant: ThemeVariant = ThemeVariant.NORMAL,
    content: @Composable () -> Unit
) {
    // Read once here; each dynamic branch below passes this context to its scheme builder.
    val context = LocalContext.current

    // Dynamic colour needs both the parameter and the flag. In that branch surfaceLevel is ignored and
    // only darkTheme picks light or dark.
    val surfaceColorScheme = when {
        dynamicColor && FeatureFlags.isDynamicColorSupported() -> {
            if (darkTheme) dynamicDarkScheme(context) else dynamicLightScheme(context)
        }

        // Example: darkTheme true, dynamicColor false and SurfaceLevel.GROUND give
        // groundSchemeDark. Both whens are exhaustive over SurfaceLevel, so adding a level won't
        // compile until both branches handle it.
        darkTheme -> when (surfaceLevel) {
            SurfaceLevel.PANEL -> panelSchemeDark
            SurfaceLevel.GROUND -> groundSchemeDark
            SurfaceLevel.BRAND -> brandSchemeDark
            SurfaceLevel.ACTIVE -> activeSchemeDark
        }

        else -> when (surfaceLevel) {
            SurfaceLevel.PANEL -> panelSchemeLight
            SurfaceLevel.GROUND -> groundSchemeLight
            SurfaceLevel.BRAND -> brandSchemeLight
            SurfaceLevel.ACTIVE -> activeSchemeLight
        }
    }

    val appColorScheme = when {
        dynamicColor && FeatureFlags.isDynamicColorSupported() -> {
            if (darkTheme) AppColorSchemes.dynamicDark(context) else AppColorSchemes.dynamicLight(context)
        }

        // Without dynamic colour, darkTheme alone selects between the dark and light app colours.
        darkTheme -> {
            AppColorSchemes.dark()
        }

        else -> {
            AppColorSchemes.light()
        }
    }

    val chipColorScheme = when {
        dynamicColor && FeatureFlags.isDynamicColorSupported() -> {
            if (darkTheme) ChipColorSchemes.dynamicDarkChipColors(context) else ChipColorSchemes.dynamicLightChipColors(context)
        }

        darkTheme -> {
            ChipColorSchemes.darkChipColors()
        }

        else -> {
            ChipColorSchemes.lightChipColors()
        }
    }

    // When dynamic colour applies, variant has no effect.
    val themeLocalContentScheme = when {
        dynamicColor && FeatureFlags.isDynamicColorSupported() -> {
            if (darkTheme) ThemeLocals.dynamicDarkContentScheme(context) else ThemeLocals.dynamicLightContentScheme(context)
        }

        else -> when (variant) {
            // Example: ThemeVariant.NORMAL with darkTheme false and no dynamic colour yields
            // normalLightContentScheme().
            ThemeVariant.NORMAL -> {
                if (darkTheme) ThemeLocals.normalDarkContentScheme() else ThemeLocals.normalLightContentScheme()
            }

            ThemeVariant.BRAND -> {
                if (darkTheme) ThemeLocals.brandDarkContentScheme() else ThemeLocals.brandLightContentScheme()
            }
        }
    }

    // A new Typography() is built on each recomposition and provided through
    // TextStyleFonts.localTypography().
    val typography = Typography()

    // Each key is a distinct local, so entry order has no effect. The ripple colour is the outline
    // of the content scheme chosen above, so it follows variant and dynamic colour.
    val themeLocalColors = arrayOf(
        ThemeLocals.localContentScheme() provides themeLocalContentScheme,
        AppColorSchemes.localColors() provides appColorScheme,
        ChipColorSchemes.localChipColors() provides chipColorScheme,
        ThemeLocals.localTextSelectionColors() provides ThemeLocals.textSelectionColors(),
        TextStyleFonts.localTypography() provides typography,
        localAppColors provides surfaceColorScheme,
        // The colour and alphas of RippleCustomTheme, in the ripple API that replaced RippleTheme.
        LocalRippleConfiguration provides RippleConfiguration(themeLocalContentScheme.outline, RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f)),
        LocalIndication provides ripple(),
    )
    // The spread operator passes the array as varargs. A nested AppTheme overrides these values
    // only within its own subtree.
    CompositionLocalProvider(*themeLocalColors) {
        content.invoke()
    }
}
