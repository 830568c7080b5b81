/*
 * Holds the parts of a dialog with a text input (enabled flag, hint, optional error text) and
 * switch and close buttons as one immutable value.
 */
package com.braredor.kmm.feature.profile.switchid

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.Icon

data class SwitchIdDialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val inputErrorText: String?,
    val isInputEnabled: Boolean,
    val inputHintText: String,
    val switchButton: ButtonState,
    val closeButton: NormalButtonState
) {
    /**
     * Uses the same Dialog prefix as LogoutDialog, so printed values do not show which dialog they
     * came from.
     */
    override fun toString(): String =
        "Dialog(icon=$icon, titleText=$titleText, subtitleText=$subtitleText, inputErrorText=$inputErrorText, isInputEnabled=$isInputEnabled, inputHintText=$inputHintText, switchButton=$switchButton, closeButton=$closeButton)"
}
