package com.braredor.util.image

import android.widget.ImageView
import com.braredor.R

/** Images the legacy subscribe pages show from the app's resources. */
object ImageUtils {
    /** The message page's portrait. */
    fun loadPauline(view: ImageView?) {
        view?.setImageResource(R.drawable.image_pauline)
    }
}
