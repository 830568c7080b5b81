/*
 * Builds the camera prompt dialog with a camera icon, title, subtitle and a normal close button.
 * Each buildPrompt call takes its texts from the subclass's getWording.
 */
package app.camera.prompt

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import dialog2.DialogData

abstract class CameraPromptBuilder {

  abstract fun getWording(): Wording

  fun buildPrompt(): DialogData {
    val wording = getWording()
    return DialogData(
      image = Icon.IC_CAMERA,
      titleText = wording.titleText,
      subtitleText = wording.subtitleText,
      closeButton = ButtonState.NormalButtonState(wording.closeText)
    )
  }

  data class Wording(
    val titleText: String,
    val subtitleText: String,
    val closeText: String,
  )
}
