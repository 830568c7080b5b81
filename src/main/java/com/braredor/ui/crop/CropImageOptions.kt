package com.braredor.ui.crop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the crop screen crops: the window's aspect ratio, whether the window keeps it, and when the
 * guidelines show. validate() refuses a ratio that is not positive.
 */
@Parcelize
data class CropImageOptions(
    var aspectRatioX: Int = 1,
    var aspectRatioY: Int = 1,
    var fixAspectRatio: Boolean = false,
    var guidelines: CropImageView.Guidelines = CropImageView.Guidelines.ON_TOUCH,
) : Parcelable {
    fun validate() {
        require(aspectRatioX > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
        require(aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
    }
}
