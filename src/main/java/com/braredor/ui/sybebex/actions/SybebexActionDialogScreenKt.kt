/*
 * Shows an action dialog for whichever ActionDialog the observed state holds, and draws nothing
 * while that state is null. The header takes the dialog's illustration, title and subtitle. The
 * action area can stack up to seven optional buttons, each drawn only when its display flag
 * reports visible, and always ends with a close button. The empty-state button and the close
 * button call the dismiss callback, while every other button passes a DialogAction from the dialog
 * to the road callback. The caller owns the state and decides what each action or dismissal
 * changes, because the screen keeps no state of its own.
 */
package com.braredor.ui.sybebex.actions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.sybebex.action.ActionDialog
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens
import app.dialog7.DialogAction

/**
 * darkTheme goes straight to BBSDialog. The two callbacks are not wrapped here, so each tap calls
 * them directly.
 */
@Composable
fun SybebexActionDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<ActionDialog?>,
    roadEvent: (DialogAction) -> Unit,
    dismissEvent: () -> Unit,
) {
    // Reading the State here ties recomposition to it. While the value is null the function
    // returns before BBSDialog is called, so no dialog is shown and onDismissRequest cannot fire.
    val dialog = dialogState.value ?: return

    // onDismissRequest uses the same dismissEvent as the close button, so a dismissal from outside
    // the buttons acts like tapping close.
    BBSDialog(
        darkTheme,
        header = {
            DialogHeaderDefaults.sybebexHeader(
                sybebexCoverType = dialog.illustrationData.composableRef(),
                titleText = dialog.title,
                subtitleText = dialog.subtitle,
            )
        },
        action = {
            if (dialog.emptyDisplay.isVisible()) {
                // The empty-state button closes the dialog through dismissEvent rather than
                // sending a road.
                flatButton(
                    colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                    buttonState = dialog.emptyButton,
                    onClick = dismissEvent,
                )
                // Each optional button is followed by a divider, so the close button is always set
                // apart from the last option shown. If no option is visible, the close button
                // stands alone with no divider.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = AppDimens.sp_1,
                )
            }
            if (dialog.editDisplay.isVisible()) {
                // This button takes its state from cancelButton, while a tap sends editRoad.
                flatButton(
                    colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                    buttonState = dialog.cancelButton,
                    onClick = { roadEvent(dialog.editRoad) },
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = AppDimens.sp_1,
                )
            }
            if (dialog.duplicateDisplay.isVisible()) {
                flatButton(
                    colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                    buttonState = dialog.duplicateButton,
                    onClick = { roadEvent(dialog.duplicateRoad) },
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = AppDimens.sp_1,
                )
            }
            if (dialog.calendarDisplay.isVisible()) {
                flatButton(
                    colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                    buttonState = dialog.calendarButton,
                    onClick = { roadEvent(dialog.calendarRoad) },
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = AppDimens.sp_1,
                )
            }
            if (dialog.unbookDisplay.isVisible()) {
                // Unbook and the two buttons after it use error colours. unbookRoad is nullable,
                // so when it is null the button still shows but a tap sends nothing.
                flatButton(
                    colors = BBSFlatButtonDefaults.errorFilledButtonColors(),
                    buttonState = dialog.unbookButton,
                    onClick = { dialog.unbookRoad?.let(roadEvent) },
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = AppDimens.sp_1,
                )
            }
            if (dialog.endDisplay.isVisible()) {
                flatButton(
                    colors = BBSFlatButtonDefaults.errorFilledButtonColors(),
                    buttonState = dialog.declineButton,
                    onClick = { roadEvent(dialog.endRoad) },
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = AppDimens.sp_1,
                )
            }
            if (dialog.deleteDisplay.isVisible()) {
                // Delete is the last optional button and sits just above close, whatever else is
                // visible.
                flatButton(
                    colors = BBSFlatButtonDefaults.errorFilledButtonColors(),
                    buttonState = dialog.deleteButton,
                    onClick = { roadEvent(dialog.deleteRoad) },
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = AppDimens.sp_1,
                )
            }
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialog.closeButton,
                onClick = dismissEvent,
            )
        },
        onDismissRequest = dismissEvent,
    )
}

/**
 * The panel the action sheet dialog draws: the screen above, with a tap on an action passed on
 * as its road.
 */
@Composable
fun SybebexPanel(
    dialog: State<ActionDialog?>,
    onClick: (DialogAction) -> Unit,
    onDismiss: () -> Unit,
) = SybebexActionDialogScreen(dialogState = dialog, roadEvent = onClick, dismissEvent = onDismiss)
