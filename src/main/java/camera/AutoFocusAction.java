/*
 * Gates camera frames on capture state: a frame reaches FocusAction's deliverFrame only when its
 * capture result shows focus settled and exposure and white balance converged, and otherwise goes
 * to FrameSkipper.
 */
package camera;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraCaptureResults;


public final class AutoFocusAction extends FocusAction {
    public AutoFocusAction(int mode, FocusCallback focusCallback) {
        super(mode, focusCallback);
    }

    private boolean isFocusConverged(ImageInfo imageInfo) {
        CameraCaptureResult captureResult = CameraCaptureResults.retrieveCameraCaptureResult(imageInfo);
        // Focus must be LOCKED_FOCUSED or PASSIVE_FOCUSED; any other AF state rejects the frame at
        // once, without checking AE or AWB.
        if (captureResult.getAfState() == CameraCaptureMetaData.AfState.LOCKED_FOCUSED || captureResult.getAfState() == CameraCaptureMetaData.AfState.PASSIVE_FOCUSED) {
            return captureResult.getAeState() == CameraCaptureMetaData.AeState.CONVERGED && captureResult.getAwbState() == CameraCaptureMetaData.AwbState.CONVERGED;
        }
        return false;
    }

    public void onFrame(ImageProxy frame) {
        if (isFocusConverged(frame.getImageInfo())) {
            super.deliverFrame(frame);
        } else {
            // A frame that fails any one of the three checks is skipped here instead of delivered.
            FrameSkipper.skip(frame);
        }
    }
}
