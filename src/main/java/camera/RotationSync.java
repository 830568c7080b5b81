/*
 * Keeps a CameraX use-case builder's target rotation and target resolution in step when the
 * rotation changes.
 */
package camera;

import android.util.Size;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.utils.CameraOrientationUtil;

public abstract class RotationSync {
    public static void syncTargetRotation(UseCaseConfig.Builder builder, int rotation) {
        ImageOutputConfig config = (ImageOutputConfig) builder.getUseCaseConfig();
        // -1 is the fallback returned when no target rotation has been set yet.
        int currentRotation = config.getTargetRotation(-1);
        if (currentRotation == -1 || currentRotation != rotation) {
            ((ImageOutputConfig.Builder) builder).setTargetRotation(rotation);
        }
        // Stops after setting the rotation when there was none before, the new one is -1, or
        // nothing changed, so the resolution is only swapped on a real change between two set
        // rotations.
        if (currentRotation == -1 || rotation == -1 || currentRotation == rotation) {
            return;
        }
        // A quarter turn swaps width and height of the target resolution.
        if (Math.abs(CameraOrientationUtil.surfaceRotationToDegrees(rotation) - CameraOrientationUtil.surfaceRotationToDegrees(currentRotation)) % 180 == 90) {
            // From ROTATION_0 to ROTATION_90 the degrees differ by 90, so 1920x1080 becomes
            // 1080x1920; ROTATION_90 to ROTATION_270 differs by 180, giving 0, so the size is
            // kept. A missing target resolution is left unset.
            Size resolution = config.getTargetResolution(null);
            if (resolution != null) {
                ((ImageOutputConfig.Builder) builder).setTargetResolution(new Size(resolution.getHeight(), resolution.getWidth()));
            }
        }
    }
}
