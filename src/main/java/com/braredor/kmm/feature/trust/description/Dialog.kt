package com.braredor.kmm.feature.trust.description

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

/**
 * UI state of the description dialog, rebuilt through DescriptionStateMapper.
 */
data class Dialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val inputText: String,
    val isInputEnabled: Boolean,
    val saveButton: ButtonState,
    val isSaveButtonEnabled: Boolean,
    val closeButton: ButtonState.NormalButtonState,
)

/** The description dialog state under the name its mapper and screen use. */
typealias DialogState = Dialog
