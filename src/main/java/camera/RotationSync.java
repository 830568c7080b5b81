package camera;

import android.util.Size;

import androidx.camera.core.impl.i1_2;
import androidx.camera.core.impl.s2_2;

public abstract class RotationSync {
    /**
     * With no stored rotation (-1) the new value is written, but the resolution is left alone
     * since there is nothing to compare.
     */
    public static void syncTargetRotation(s2_2.a_2 builder, int rotation) {
        i1_2 config = (i1_2) builder.d();
        int currentRotation = config.A(-1);
        if (currentRotation == -1 || currentRotation != rotation) {
            ((i1_2.a_2) builder).b(rotation);
        }
        if (currentRotation == -1 || rotation == -1 || currentRotation == rotation) {
            return;
        }
        // A quarter turn swaps width and height of the target resolution.
        if (Math.abs(androidx.camera.core.impl.utils.c_2.b(rotation) - androidx.camera.core.impl.utils.c_2.b(currentRotation)) % 180 == 90) {
            Size resolution = config.I(null);
            if (resolution != null) {
                ((i1_2.a_2) builder).c(new Size(resolution.getHeight(), resolution.getWidth()));
            }
        }
    }
}
