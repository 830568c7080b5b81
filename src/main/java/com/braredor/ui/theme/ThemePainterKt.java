/*
 * Turns an ImageSource into a Compose Painter, or null, inside composition. Icons and
 * illustrations both go through IconMapperKt.toIconResId and, when it yields a resource id, load
 * it with PainterLoader.painterResource. A null source or an unmapped id gives null.
 */
package com.braredor.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import com.braredor.kmm.ui.Illustration;
import com.braredor.kmm.ui.ImageSource;
import com.braredor.kmm.ui.Icon;
import com.braredor.ui.util.IconMapperKt;

import kotlin.NoWhenBranchMatchedException;

import resources.PainterLoader;

public abstract class ThemePainterKt {
    public static final Painter getPainter(ImageSource source, Composer composer, int i11) {
        composer.C(-940055566);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-940055566, i11, -1, "com.braredor.ui.theme.getPainter (PainterUtils.kt:14)");
        }
        Painter painter = null;
        // Each branch opens with C and closes with U using its own key, so every returning path,
        // including the null one, keeps the calls balanced.
        if (source instanceof Icon) {
            composer.C(-1330819678);
            Integer iconResId = IconMapperKt.toIconResId(source);
            if (iconResId != null) {
                painter = PainterLoader.painterResource(iconResId.intValue(), composer, 0);
            }
            composer.U();
        } else if (source instanceof Illustration) {
            composer.C(-1330819551);
            Integer iconResId2 = IconMapperKt.toIconResId(source);
            if (iconResId2 != null) {
                painter = PainterLoader.painterResource(iconResId2.intValue(), composer, 0);
            }
            composer.U();
        } else if (source == null) {
            composer.C(1694270476);
            composer.U();
        } else {
            // Any other ImageSource subtype closes its pair and then throws
            // NoWhenBranchMatchedException, so the trace end and the outer U below are not
            // reached.
            composer.C(-1330820131);
            composer.U();
            throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.U();
        return painter;
    }
}
