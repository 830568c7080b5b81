/*
 * Draws the trust explanation dialog from Dialog2 state. The header shows its optional image,
 * title and subtitle, and a single filled flat button comes from closeButton. Button clicks and
 * dismiss requests go to one callback.
 */
package com.braredor.ui.trust.explanation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.dialog.model.Dialog2
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme

@Composable
fun TrustExplanationDialogScreen(
  darkTheme: Boolean = isAppInDarkTheme(),
  dialogState: State<Dialog2>,
  dismissEvent: () -> Unit
) {
  // Reading value inside the composable subscribes to it, so a new Dialog2 redraws the dialog.
  val dialog = dialogState.value

  BBSDialog(
    darkTheme = darkTheme,
    header = {
      DialogHeaderDefaults.optionalImageHeader(
        dialog.image,
        dialog.titleText,
        dialog.subtitleText
      )
    },
    action = {
      flatButton(
        colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
        buttonState = dialog.closeButton,
        onClick = dismissEvent
      )
    },
    onDismissRequest = dismissEvent
  )
}
