package com.braredor.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.profile.switchid.SwitchIdDialog
import com.braredor.kmm.feature.profile.switchid.SwitchIdSnackbar
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ImageSource

// The switch-id dialog state under the names the dialog screen reads.
val SwitchIdDialog.illUri: ImageSource get() = icon
val SwitchIdDialog.firstLabel: String get() = subtitleText
val SwitchIdDialog.textFieldLabel: String get() = inputHintText
val SwitchIdDialog.textFieldPlaceholder: String? get() = inputErrorText
val SwitchIdDialog.isError: Boolean get() = inputErrorText != null
val SwitchIdDialog.cancelButton: ButtonState get() = closeButton

/** [ProfileSwitchIdDialogScreen] under the parameter names the dialog fragment passes. */
@Composable
fun profileSwitchIdDialogScreen(
    state: State<SwitchIdDialog>,
    messages: State<SwitchIdSnackbar?>,
    onSwitchTap: (String) -> Unit,
    onDismiss: () -> Unit,
) = ProfileSwitchIdDialogScreen(
    dialogState = state,
    snackState = messages,
    switchEvent = onSwitchTap,
    dismissEvent = onDismiss,
)
