/*
 * Supplies the camera prompt's title, subtitle and close-button text from Android string
 * resources, read again on each access of wording.
 */
package app.camera

import android.content.Context
import app.camera.CameraPrompt.Wording
import app.res3.ResourceIds

class AndroidCameraPrompt(private val appContext: Context) : CameraPrompt() {
    override val wording: Wording
        get() = Wording(
            appContext.getString(ResourceIds.cameraPromptTitle),
            appContext.getString(ResourceIds.cameraPromptSubtitle),
            appContext.getString(ResourceIds.cameraPromptClose),
        )
}
