package com.braredor.ui.crop

import android.content.Intent
import android.net.Uri

/**
 * Reads the crop screen's answer: CameraRouter starts CropActivity with its source and options
 * under CROP_IMAGE_EXTRA_BUNDLE, and the cropped image comes back as a uri under
 * CROP_IMAGE_EXTRA_RESULT.
 */
object CropResultParser {
    const val EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"

    fun parse(data: Intent?): CropResult? =
        data?.getParcelableExtra<Uri>(EXTRA_RESULT)?.let { CropResult(it) }

    data class CropResult(val uri: Uri)
}
