package camera;

import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.s;

import z.i0_2;

/**
 * Delivers a frame only once focus has settled; every other frame is skipped.
 */
public final class AutoFocusAction extends FocusAction {
    public AutoFocusAction(int mode, FocusCallback focusCallback) {
        super(mode, focusCallback);
    }

    /**
     * Needs LOCKED_FOCUSED or PASSIVE_FOCUSED plus both CONVERGED states; any other combination
     * returns false.
     */
    private boolean isFocusConverged(i0_2 imageInfo) {
        r_2 captureResult = s.a(imageInfo);
        if (captureResult.e() == n_2.LOCKED_FOCUSED || captureResult.e() == n_2.PASSIVE_FOCUSED) {
            return captureResult.g() == l_2.CONVERGED && captureResult.f() == o_2.CONVERGED;
        }
        return false;
    }

    public void onFrame(androidx.camera.core.o_2 frame) {
        if (isFocusConverged(frame.m1())) {
            super.deliverFrame(frame);
        } else {
            FrameSkipper.skip(frame);
        }
    }
}
