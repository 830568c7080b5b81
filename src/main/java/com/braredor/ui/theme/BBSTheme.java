/*
 * Gives composable code the current color scheme, typography and shape scheme through a single
 * object, BBSTheme.INSTANCE. The three getters each pass a key object from ThemeLocals or
 * TextStyleFonts to composer.p and cast the result to the expected type. component1, component2
 * and component3 return the same three values in that order by delegating to those getters. Every
 * method needs the Composer of a running composition passed in.
 */
package com.braredor.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class BBSTheme {

    public static final int $stable = 0;
    /**
     * Sole instance; the constructor is private, so all access goes through this field.
     */
    public static final BBSTheme INSTANCE = new BBSTheme();

    private BBSTheme() {
    }

    /**
     * Passes only bits 1 to 3 of the incoming flags on to getColors, since 14 is binary 1110; for
     * example an input of 7 reaches getColors as 6. The C call here and the U call before the
     * return bracket the delegation, with the same key used for tracing.
     */
    public final ContentColorScheme component1(Composer composer, int i11) {
        composer.C(-831156728);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-831156728, i11, -1, "com.braredor.ui.theme.BBSTheme.component1 (LocalContentColorTheme.kt:37)");
        }
        ContentColorScheme colors = getColors(composer, i11 & 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return colors;
    }

    public final Typography component2(Composer composer, int i11) {
        composer.C(93654729);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(93654729, i11, -1, "com.braredor.ui.theme.BBSTheme.component2 (LocalContentColorTheme.kt:40)");
        }
        Typography typography = getTypography(composer, i11 & 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return typography;
    }

    public final ShapeScheme component3(Composer composer, int i11) {
        composer.C(-1590357929);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1590357929, i11, -1, "com.braredor.ui.theme.BBSTheme.component3 (LocalContentColorTheme.kt:43)");
        }
        ShapeScheme shapes = getShapes(composer, i11 & 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return shapes;
    }

    /**
     * Unlike the componentN methods, the getters make no C or U calls of their own; the trace
     * calls run only while ComposerKt reports a trace in progress.
     */
    public final ContentColorScheme getColors(Composer composer, int i11) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1103156899, i11, -1, "com.braredor.ui.theme.BBSTheme.<get-colors> (LocalContentColorTheme.kt:24)");
        }
        ContentColorScheme contentColorScheme = (ContentColorScheme) composer.p(ThemeLocals.getContentColorScheme());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return contentColorScheme;
    }

    public final ShapeScheme getShapes(Composer composer, int i11) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1356984868, i11, -1, "com.braredor.ui.theme.BBSTheme.<get-shapes> (LocalContentColorTheme.kt:34)");
        }
        ShapeScheme shapeScheme = (ShapeScheme) composer.p(ThemeLocals.getShapeScheme());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return shapeScheme;
    }

    public final Typography getTypography(Composer composer, int i11) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1659294943, i11, -1, "com.braredor.ui.theme.BBSTheme.<get-typography> (LocalContentColorTheme.kt:29)");
        }
        Typography typography = (Typography) composer.p(TextStyleFonts.getTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return typography;
    }
}
