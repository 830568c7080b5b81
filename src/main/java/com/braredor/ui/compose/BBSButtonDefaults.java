/*
 * Builds the default filled-button colors: activeFilledButtonColors takes the theme's primary
 * color and its matching content color and passes both to createFilledButtonColors, which packs
 * them with three derived colors into a DefaultButtonColors. Each method reports trace start and
 * end only while tracing is on.
 */
package com.braredor.ui.compose;

import androidx.compose.material.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.t1_2;

import com.braredor.ui.theme.BBSTheme;
import com.braredor.ui.theme.ThemeLocals;

public final class BBSButtonDefaults {
    public static final BBSButtonDefaults INSTANCE = new BBSButtonDefaults();
    public static final int DEFAULT_INDEX = 0;

    private BBSButtonDefaults() {
        super();
    }

    public final BBSButtonColors activeFilledButtonColors(Composer pComposer, int pChanged) {
        BBSButtonColors _returning;
        pComposer.C(-843398675);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-843398675, pChanged, -1, "com.braredor.ui.compose.BBSButtonDefaults.activeFilledButtonColors (ButtonComposable.kt:119)");
        }
        // Shifting pChanged left by 6 and masking with 896 keeps only bits 7–9, so bits 1–3 of
        // pChanged move there; for example 6 becomes 384, and 15 becomes 960 & 896 = 896.
        BBSButtonColors colors = createFilledButtonColors(BBSTheme.INSTANCE.getColors(pComposer, 6).getPrimary(), ThemeLocals.contentColorFor(BBSTheme.INSTANCE.getColors(pComposer, 6).getPrimary(), pComposer, 0), pComposer, pChanged << 6 & 896);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        pComposer.U();
        _returning = colors;
        return _returning;
    }

    private BBSButtonColors createFilledButtonColors(long background, long content, Composer pComposer, int pChanged) {
        BBSButtonColors _returning;
        pComposer.C(-1600750275);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1600750275, pChanged, -1, "com.braredor.ui.compose.BBSButtonDefaults.createFilledButtonColors (ButtonComposable.kt:101)");
        }
        // The background fills the first two slots and content the third; the next three derive
        // from background, background and content through the same t1_2.q call with a value read
        // from the composer.
        BBSButtonColors colors = new DefaultButtonColors(background, background, content,
                t1_2.q(background, a0_2.a.b(pComposer, a0_2.b), 0.0f, 0.0f, 0.0f, 14, null),
                t1_2.q(background, a0_2.a.b(pComposer, a0_2.b), 0.0f, 0.0f, 0.0f, 14, null),
                t1_2.q(content, a0_2.a.b(pComposer, a0_2.b), 0.0f, 0.0f, 0.0f, 14, null),
                null);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        pComposer.U();
        _returning = colors;
        return _returning;
    }
}
