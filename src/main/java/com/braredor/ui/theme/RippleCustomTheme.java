/*
 * Supplies a package-private singleton RippleTheme whose ripple color follows the current theme's
 * outline color and whose alpha values are fixed.
 */
package com.braredor.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class RippleCustomTheme implements RippleTheme {
    public static final RippleCustomTheme INSTANCE = new RippleCustomTheme();

    private RippleCustomTheme() {
    }

    @Override
    public long defaultColor_WaAFU9c(Composer composer, int i11) {
        composer.C(615711831);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(615711831, i11, -1, "com.braredor.ui.theme.RippleCustomTheme.defaultColor (Theme.kt:99)");
        }
        // Reads the outline from BBSTheme's current ContentColorScheme, so the ripple color
        // changes whenever that scheme changes; 6 is passed as getColors' flag value.
        long outline = BBSTheme.INSTANCE.getColors(composer, 6).getOutline();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return outline;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int i11) {
        composer.C(-1180732558);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1180732558, i11, -1, "com.braredor.ui.theme.RippleCustomTheme.rippleAlpha (Theme.kt:102)");
        }
        // Arguments map to dragged, focused, hovered and pressed alpha in that order: 0.16, 0.24,
        // 0.08 and 0.24. A new object is made on every call.
        RippleAlpha rippleAlpha = new RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return rippleAlpha;
    }
}
