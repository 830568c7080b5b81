/*
 * Holds the delete dialog's view state: icon, texts, input enablement and hint, and the states of
 * the delete and close buttons.
 */
package com.braredor.kmm.feature.profile.delete.wanted

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

data class Dialog(
        val icon: Icon,
        val titleText: String,
        val subtitleText: String,
        val keywordToDeleteText: String,
        val inputErrorText: String?,
        val isInputEnabled: Boolean,
        val inputHintText: String,
        val deleteButton: ButtonState,
        val closeButton: ButtonState.NormalButtonState
)

/** The name the delete mapper and the dialog screen use. */
typealias WantedDialog = Dialog
