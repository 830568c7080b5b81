/*
 * Exposes the current Typography through BBSTypography.INSTANCE; getTypography passes the same
 * TextStyleFonts.getTypography() key to composer.p as BBSTheme.getTypography does, so both return
 * the same object within one composition.
 */
package com.braredor.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class BBSTypography {

    public static final int $stable = 0;
    public static final BBSTypography INSTANCE = new BBSTypography();

    private BBSTypography() {
    }

    /**
     * Needs the Composer of the calling composition, since the result is whatever composer.p
     * returns for that key, cast to Typography.
     */
    public final Typography getTypography(Composer composer, int i11) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1544890444, i11, -1, "com.braredor.ui.theme.BBSTypography.<get-typography> (Typography.kt:21)");
        }
        Typography typography = (Typography) composer.p(TextStyleFonts.getTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return typography;
    }
}
