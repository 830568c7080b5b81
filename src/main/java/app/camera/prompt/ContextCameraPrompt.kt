/*
 * Supplies the camera prompt wording by resolving the title, subtitle and close texts from Android
 * string resources through the given Context on each call.
 */
package app.camera.prompt

import android.content.Context
import app.res3.ResourceIds

class ContextCameraPrompt(private val context: Context) : CameraPromptBuilder() {

  override fun getWording(): Wording {
    return Wording(
      titleText = context.getString(ResourceIds.cameraPromptTitle),
      subtitleText = context.getString(ResourceIds.cameraPromptSubtitle),
      closeText = context.getString(ResourceIds.cameraPromptClose),
    )
  }
}
