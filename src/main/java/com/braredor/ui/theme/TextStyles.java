/*
 * Defines the base text styles once at class load, all in the AppFonts family, and derives
 * color-specific variants inside composition. Plain getters return the shared base styles. The
 * four composable functions cast the result of composer.p(AppColors.getLocalAppColors()) to
 * SurfaceColorScheme and copy a base style with only its color replaced. The base objects are
 * never modified, so each variant call returns a fresh TextStyle and leaves the shared ones
 * intact.
 */
package com.braredor.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;

import units.TextUnits;

public abstract class TextStyles {
    /**
     * Base styles, set once in the static block and shared by every caller.
     */
    private static final TextStyle body;
    private static final TextStyle bodyRegular;
    private static final TextStyle bodySemiBold;
    private static final TextStyle caption;
    private static final TextStyle caption2;
    private static final TextStyle headlineBold;
    private static final TextStyle headlineMedium;
    private static final TextStyle subtitleBold;
    private static final TextStyle subtitleMedium;
    private static final TextStyle title;

    static {
        // Sizes in sp: headlines 22, title 20, subtitle and body 16, bodySemiBold and bodyRegular
        // 14, caption and caption2 12. Weights come from FontWeight.Companion.b, g or h as
        // written on each line, whatever the style name says; bodySemiBold uses the same one as
        // the Medium styles.
        headlineBold = new TextStyle(0L, TextUnits.sp(22), FontWeight.Companion.getBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        // Like headlineBold above it, each style passes the int 16777177 before the final null.
        // That int is a bitmask of arguments left at their defaults: with bits 1, 2 and 5 clear,
        // only the size, weight and font family arguments take effect, and the zero and null
        // placeholders are ignored.
        headlineMedium = new TextStyle(0L, TextUnits.sp(22), FontWeight.Companion.getSemiBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        // Weights as coded: bold for headlineBold, subtitleBold and caption2; semi-bold for
        // headlineMedium, subtitleMedium and bodySemiBold; normal for title, body, bodyRegular and
        // caption.
        title = new TextStyle(0L, TextUnits.sp(20), FontWeight.Companion.getNormal(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        subtitleBold = new TextStyle(0L, TextUnits.sp(16), FontWeight.Companion.getBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        subtitleMedium = new TextStyle(0L, TextUnits.sp(16), FontWeight.Companion.getSemiBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        body = new TextStyle(0L, TextUnits.sp(16), FontWeight.Companion.getNormal(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        bodySemiBold = new TextStyle(0L, TextUnits.sp(14), FontWeight.Companion.getSemiBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        bodyRegular = new TextStyle(0L, TextUnits.sp(14), FontWeight.Companion.getNormal(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        // The captions also pass a FontStyle, from FontStyle.Companion.a() here and b() for
        // caption2. Their mask 16777169 clears bit 3 as well, so that fourth argument is kept.
        caption = new TextStyle(0L, TextUnits.sp(12), FontWeight.Companion.getNormal(), FontStyle.c(FontStyle.Companion.a()), null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
        caption2 = new TextStyle(0L, TextUnits.sp(12), FontWeight.Companion.getBold(), FontStyle.c(FontStyle.Companion.b()), null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777169, null);
    }

    /**
     * Copies bodySemiBold with the dark on-surface text color. The mask 16777214 clears only bit
     * 0, so the color is the one argument applied; size, weight and family all come from
     * bodySemiBold.
     */
    public static final TextStyle bodySemiBoldDark(Composer composer, int i11) {
        composer.C(-2128488537);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2128488537, i11, -1, "com.braredor.ui.theme.TextStyle_Body_SemiBold_Dark (ThemeStyle.kt:71)");
        }
        TextStyle copy$default = TextStyle.e(bodySemiBold, ((SurfaceColorScheme) composer.p(AppColors.getLocalAppColors())).getOnSurfaceTextColorDark(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return copy$default;
    }

    /**
     * Same copy as bodySemiBoldDark but with the light on-surface text color.
     */
    public static final TextStyle bodySemiBoldLight(Composer composer, int i11) {
        composer.C(3643863);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(3643863, i11, -1, "com.braredor.ui.theme.TextStyle_Body_SemiBold_Light (ThemeStyle.kt:74)");
        }
        TextStyle copy$default = TextStyle.e(bodySemiBold, ((SurfaceColorScheme) composer.p(AppColors.getLocalAppColors())).getOnSurfaceTextColorLight(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return copy$default;
    }

    /**
     * Copies body, the 16 sp normal-weight style, replacing only its color with the light
     * on-surface text color.
     */
    public static final TextStyle largeBodyRegularLight(Composer composer, int i11) {
        composer.C(1368961505);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1368961505, i11, -1, "com.braredor.ui.theme.TextStyle_LargeBody_Regular_Light (ThemeStyle.kt:61)");
        }
        TextStyle copy$default = TextStyle.e(body, ((SurfaceColorScheme) composer.p(AppColors.getLocalAppColors())).getOnSurfaceTextColorLight(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return copy$default;
    }

    /**
     * Copies subtitleMedium, 16 sp semi-bold, with the dark on-surface text color. The color is
     * read on each call, so it follows the current SurfaceColorScheme.
     */
    public static final TextStyle largeBodySemiBoldDark(Composer composer, int i11) {
        composer.C(-613810224);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-613810224, i11, -1, "com.braredor.ui.theme.TextStyle_LargeBody_SemiBold_Dark (ThemeStyle.kt:52)");
        }
        TextStyle copy$default = TextStyle.e(subtitleMedium, ((SurfaceColorScheme) composer.p(AppColors.getLocalAppColors())).getOnSurfaceTextColorDark(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return copy$default;
    }

    /**
     * Getters hand back the shared base instances; TextStyle is immutable, so callers change them
     * only through copies.
     */
    public static final TextStyle getBody() {
        return body;
    }

    public static final TextStyle getBodyRegular() {
        return bodyRegular;
    }

    public static final TextStyle getBodySemiBold() {
        return bodySemiBold;
    }

    public static final TextStyle getCaption() {
        return caption;
    }

    public static final TextStyle getCaption2() {
        return caption2;
    }

    public static final TextStyle getSubtitleMedium() {
        return subtitleMedium;
    }

    public static final TextStyle getTitle() {
        return title;
    }
}
