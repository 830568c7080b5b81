/*
 * Forwards each crop overlay change to its CropImageView through three static hooks, in order:
 * handle the window change, notify that it changed, then notify that the overlay moved.
 */
package com.braredor.ui.crop;

public final class CropOverlayListener implements CropOverlayView.ChangeListener {

    final CropImageView cropImageView;

    public CropOverlayListener(CropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }
    @Override
    public void onChanged(boolean shouldAnimate) {
        CropImageView.handleCropWindowChange(this.cropImageView, shouldAnimate, true);
        CropImageView.notifyCropWindowChanged(this.cropImageView);
        CropImageView.notifyCropOverlayMoved(this.cropImageView);
    }
}
