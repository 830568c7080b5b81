/*
 * Holds the complete render state of the unbook report dialog as one immutable value: the texts,
 * the current input with its optional error, and the enabled flags for the input and the save
 * button.
 */
package com.braredor.kmm.feature.report.unbook

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

data class UnbookDialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val inputHintText: String,
    val inputText: String,
    val inputErrorText: String?,
    val isInputEnabled: Boolean,
    val saveButton: ButtonState,
    val isSaveButtonEnabled: Boolean,
    val closeButton: ButtonState.NormalButtonState,
) {
    /**
     * The custom toString prints every field under the label Dialog, not the class name, so log
     * lines read Dialog(...).
     */
    override fun toString(): String =
        "Dialog(icon=$icon, titleText=$titleText, subtitleText=$subtitleText, inputHintText=$inputHintText" +
            ", inputText=$inputText, inputErrorText=$inputErrorText, isInputEnabled=$isInputEnabled" +
            ", saveButton=$saveButton, isSaveButtonEnabled=$isSaveButtonEnabled, closeButton=$closeButton)"
}
