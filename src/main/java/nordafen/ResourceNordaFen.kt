/*
 * Supplies the photo-picker dialog texts from Android string resources through the given Context.
 */
package nordafen

import android.content.Context
import res.R

class ResourceNordaFen(
    private val appContext: Context
) : NordaFen() {

    /**
     * Nothing is cached: each read calls getString five times and builds a new Wording, so the
     * texts follow the context's current resources.
     */
    override val wording: Wording
        get() = Wording(
            titleText = appContext.getString(R.string.dialog_photo_prompt_title),
            subtitleText = appContext.getString(R.string.dialog_photo_prompt_subtitle),
            galleryText = appContext.getString(R.string.dialog_photo_prompt_gallery_cta),
            cameraText = appContext.getString(R.string.dialog_photo_prompt_camera_cta),
            closeText = appContext.getString(R.string.dialog_photo_prompt_close_cta),
        )
}
